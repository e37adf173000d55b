/*
 * Delegations that expose json.JsonParser's readers under other names, each forwarding its
 * arguments unchanged. The names do not line up one to one. readExpression here is the optional
 * reader with a default. readRequiredExpression is JsonParser.readExpression.
 * readOptionalExpression is the nullable reader.
 */
package parser

import creation.EntityCreator
import environment.ParsingEnvironment
import environment.ParsingErrorLogger
import expressions.Expression
import json.JsonParser
import json.TypeSpec
import org.json.JSONObject
import validation.ListValidator
import validation.ValueValidator

/** The readers of json.JsonParser under the names the layout field readers use. */
object JsonParsers {
    /** Accepts any value, so an optional read gives null only when the field is absent. */
    @JvmField
    val acceptAnyValue = JsonParser.ALWAYS_VALID

    /**
     * Inline and reified, so T is checked at each call site; a field of another type gives null.
     */
    @JvmStatic
    inline fun <reified T> readOptional(json: JSONObject, key: String, validator: ValueValidator): T? =
        JsonParser.readOptional(json, key, validator)

    /**
     * Throws when the field is missing or not an array, or when the kept items fail validator.
     */
    @JvmStatic
    fun <R, T> readList(json: JSONObject, key: String, converter: (R) -> T?, validator: ListValidator, logger: ParsingErrorLogger): List<T> =
        JsonParser.readList(json, key, converter, validator, logger)

    @JvmStatic
    fun readOptionalList(json: JSONObject, key: String, creator: EntityCreator, logger: ParsingErrorLogger, env: ParsingEnvironment): List<Any>? =
        JsonParser.readOptionalList(json, key, creator, logger, env)

    /**
     * Builds one entity with creator; a failure is logged and gives null.
     */
    @JvmStatic
    fun <T> readOptionalValue(json: JSONObject, key: String, creator: EntityCreator, logger: ParsingErrorLogger, env: ParsingEnvironment): T? =
        JsonParser.readOptional(json, key, creator, logger, env)

    /**
     * Absent or invalid gives default; only invalid values are logged.
     */
    @JvmStatic
    fun <R, T> readExpression(
        json: JSONObject, key: String, converter: (R) -> T?, logger: ParsingErrorLogger, default: Expression<T>, typeHelper: TypeSpec,
    ): Expression<T>? = JsonParser.readOptionalExpression(json, key, converter, logger, default, typeHelper)

    /**
     * Same as readExpression, but a value that validator rejects is logged and gives default.
     */
    @JvmStatic
    fun <R, T> readExpressionWithValidator(
        json: JSONObject, key: String, converter: (R) -> T?, validator: ValueValidator,
        logger: ParsingErrorLogger, default: Expression<T>, typeHelper: TypeSpec,
    ): Expression<T>? = JsonParser.readOptionalValidatedExpression(json, key, converter, validator, logger, default, typeHelper)

    /**
     * Throws JSONException when the field is absent or invalid.
     */
    @JvmStatic
    fun <R, T> readRequiredExpression(json: JSONObject, key: String, converter: (R) -> T?, logger: ParsingErrorLogger, typeHelper: TypeSpec): Expression<T> =
        JsonParser.readExpression(json, key, converter, logger, typeHelper)

    /**
     * Gives null for absent or invalid values, logging only the invalid ones.
     */
    @JvmStatic
    fun <R, T> readOptionalExpression(json: JSONObject, key: String, converter: (R) -> T?, logger: ParsingErrorLogger, typeHelper: TypeSpec): Expression<T>? =
        JsonParser.readNullableExpression(json, key, converter, logger, typeHelper)

    @JvmStatic
    fun <R, T> readOptionalExpressionWithValidator(
        json: JSONObject, key: String, converter: (R) -> T?, validator: ValueValidator, logger: ParsingErrorLogger, typeHelper: TypeSpec,
    ): Expression<T>? = JsonParser.readNullableValidatedExpression(json, key, converter, validator, logger, typeHelper)
}
