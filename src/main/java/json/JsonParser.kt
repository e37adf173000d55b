/*
 * Reads typed fields, expressions, entities and lists out of a JSONObject for the layout parsers.
 * Each reader first treats an absent key or a JSON null as absent through opt. It then converts
 * and checks the value through value or entity. A required reader throws a JSONException. An
 * optional reader lets orLog hand the error to the ParsingErrorLogger and falls back to a default
 * or null. List readers work item by item, so one bad item is logged and dropped instead of
 * failing the list, and only the kept items reach the ListValidator.
 */
package json

import creation.EntityCreator
import environment.ParsingEnvironment
import environment.ParsingErrorLogger
import expressions.Expression
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import validation.ListValidator
import validation.ValueValidator

/**
 * Reads one field of a JSON object. A required read throws JSONException when the field is absent
 * or invalid; an optional read logs an invalid value and gives its default, or null.
 */
object JsonParser {
    /**
     * Accepts every value; readers with no rule of their own pass it.
     */
    @JvmField
    val ALWAYS_VALID = ValueValidator { true }

    /**
     * JSONObject.NULL counts as absent, so an explicit null in the JSON takes the same path as a
     * missing key.
     */
    private fun opt(json: JSONObject, key: String): Any? = json.opt(key)?.takeIf { it != JSONObject.NULL }

    private fun missing(key: String) = JSONException("Value for key '$key' is missing")

    private fun invalid(key: String, value: Any?) = JSONException("Value '$value' for key '$key' is not valid")

    /** Converts a raw value and checks its type and rule; a value of the wrong type is invalid too. */
    @Suppress("UNCHECKED_CAST")
    private fun <R, T> value(key: String, raw: Any, converter: (R) -> T?, validator: ValueValidator, typeHelper: TypeSpec): T {
        val value = try {
            // The cast to R is unchecked, so a wrong-typed raw value fails only inside converter
            // with a ClassCastException. That failure, a null result, a result of the wrong type
            // or a rejected value all end as invalid.
            converter(raw as R)?.takeIf { typeHelper.isTypeValid(it) && validator.isValidValue(it) }
        } catch (e: ClassCastException) {
            null
        }
        return value ?: throw invalid(key, raw)
    }

    /**
     * Only JSONException is caught and logged; any other exception still reaches the caller.
     */
    private fun <T> orLog(logger: ParsingErrorLogger, read: () -> T): T? = try {
        read()
    } catch (e: JSONException) {
        logger.logError(e)
        null
    }

    private fun <R, T> optionalExpression(
        json: JSONObject, key: String, converter: (R) -> T?, validator: ValueValidator,
        logger: ParsingErrorLogger, default: Expression<T>?, typeHelper: TypeSpec,
    ): Expression<T>? {
        // An absent key gives the default without logging; a present but invalid value is logged
        // and also gives the default.
        val raw = opt(json, key) ?: return default
        return orLog(logger) { Expression(value(key, raw, converter, validator, typeHelper)) } ?: default
    }

    /**
     * Required: an absent or null field throws missing, and a value that fails conversion or its
     * type check throws invalid.
     */
    @JvmStatic
    fun <R, T> readExpression(json: JSONObject, key: String, converter: (R) -> T?, logger: ParsingErrorLogger, typeHelper: TypeSpec): Expression<T> =
        Expression(value(key, opt(json, key) ?: throw missing(key), converter, ALWAYS_VALID, typeHelper))

    /**
     * Identity converter typed String: a number or object in the field fails its cast and is
     * reported as invalid.
     */
    @JvmStatic
    fun readTypedExpression(json: JSONObject, key: String, logger: ParsingErrorLogger, typeHelper: TypeSpec): Expression<String> =
        readExpression(json, key, { s: String -> s }, logger, typeHelper)

    @JvmStatic
    fun <R, T> readOptionalExpression(json: JSONObject, key: String, converter: (R) -> T?, logger: ParsingErrorLogger, typeHelper: TypeSpec): Expression<T>? =
        optionalExpression(json, key, converter, ALWAYS_VALID, logger, null, typeHelper)

    @JvmStatic
    fun <R, T> readOptionalExpression(
        json: JSONObject, key: String, converter: (R) -> T?, logger: ParsingErrorLogger, default: Expression<T>, typeHelper: TypeSpec,
    ): Expression<T>? = optionalExpression(json, key, converter, ALWAYS_VALID, logger, default, typeHelper)

    /**
     * Same as the default variant, but a value that validator rejects is logged and the default is
     * returned.
     */
    @JvmStatic
    fun <R, T> readOptionalValidatedExpression(
        json: JSONObject, key: String, converter: (R) -> T?, validator: ValueValidator,
        logger: ParsingErrorLogger, default: Expression<T>, typeHelper: TypeSpec,
    ): Expression<T>? = optionalExpression(json, key, converter, validator, logger, default, typeHelper)

    @JvmStatic
    fun <R, T> readNullableExpression(json: JSONObject, key: String, converter: (R) -> T?, logger: ParsingErrorLogger, typeHelper: TypeSpec): Expression<T>? =
        optionalExpression(json, key, converter, ALWAYS_VALID, logger, null, typeHelper)

    @JvmStatic
    fun <R, T> readNullableValidatedExpression(
        json: JSONObject, key: String, converter: (R) -> T?, validator: ValueValidator, logger: ParsingErrorLogger, typeHelper: TypeSpec,
    ): Expression<T>? = optionalExpression(json, key, converter, validator, logger, null, typeHelper)

    /** A required plain value of type [T], checked by [validator]. */
    @JvmStatic
    inline fun <reified T> read(json: JSONObject, key: String, validator: ValueValidator): T =
        readOptional(json, key, validator) ?: throw JSONException("Value for key '$key' is missing or not valid")

    /** An optional plain value of type [T]: null when absent, of another type or rejected by [validator]. */
    @JvmStatic
    inline fun <reified T> readOptional(json: JSONObject, key: String, validator: ValueValidator): T? =
        (json.opt(key) as? T)?.takeIf { validator.isValidValue(it) }

    /**
     * The field must hold a JSON object; a string or number throws invalid before creator runs.
     */
    private fun entity(key: String, raw: Any, creator: EntityCreator, env: ParsingEnvironment): Any =
        creator.create(env, raw as? JSONObject ?: throw invalid(key, raw))

    /** A required entity, built by [creator] from the field's JSON object. */
    @JvmStatic
    fun read(json: JSONObject, key: String, creator: EntityCreator, env: ParsingEnvironment): Any =
        entity(key, opt(json, key) ?: throw missing(key), creator, env)

    /**
     * Absent gives null. A non-object, or a JSONException from creator, is logged and gives null.
     * The cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> readOptional(json: JSONObject, key: String, creator: EntityCreator, logger: ParsingErrorLogger, env: ParsingEnvironment): T? =
        opt(json, key)?.let { raw -> orLog(logger) { entity(key, raw, creator, env) } as T? }

    /** The items of a JSON array; an item that [item] rejects is logged and left out. */
    private fun <T> items(json: JSONObject, key: String, logger: ParsingErrorLogger, item: (Any) -> T): List<T>? {
        val raw = opt(json, key) ?: return null
        val array = raw as? JSONArray ?: throw invalid(key, raw)
        // Example: [{...}, 5, {...}] read as entities keeps two items and logs one error for the
        // 5. array.opt gives JSONObject.NULL, not null, for a null item, so that item reaches item
        // and is judged there.
        return (0 until array.length()).mapNotNull { i -> array.opt(i)?.let { orLog(logger) { item(it) } } }
    }

    /**
     * Runs on the kept items after drops, so a validator that needs a non-empty list fails when
     * every item was rejected.
     */
    private fun <T> checked(key: String, list: List<T>, validator: ListValidator): List<T> =
        if (validator.isValid(list)) list else throw invalid(key, list)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> readList(
        json: JSONObject, key: String, creator: EntityCreator, validator: ListValidator, logger: ParsingErrorLogger, env: ParsingEnvironment,
    ): List<T> = checked(key, items(json, key, logger) { entity(key, it, creator, env) as T } ?: throw missing(key), validator)

    /**
     * Absent gives null; a non-array value is logged and gives null; no ListValidator is applied.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> readOptionalList(json: JSONObject, key: String, creator: EntityCreator, logger: ParsingErrorLogger, env: ParsingEnvironment): List<T>? =
        orLog(logger) { items(json, key, logger) { entity(key, it, creator, env) as T } }

    /** A required list of plain values, each through [converter]. */
    @JvmStatic
    fun <R, T> readList(json: JSONObject, key: String, converter: (R) -> T?, validator: ListValidator, logger: ParsingErrorLogger): List<T> =
        checked(key, items(json, key, logger) { value(key, it, converter, ALWAYS_VALID, TypeHelpers.DEFAULT) } ?: throw missing(key), validator)

    /**
     * Absent gives null; a non-array value, or a list that validator rejects, is logged and gives
     * null.
     */
    @JvmStatic
    fun <R, T> readOptionalConvertedList(
        json: JSONObject, key: String, converter: (R) -> T?, validator: ListValidator, logger: ParsingErrorLogger,
    ): List<T>? = orLog(logger) { items(json, key, logger) { value(key, it, converter, ALWAYS_VALID, TypeHelpers.DEFAULT) }?.let { checked(key, it, validator) } }
}
