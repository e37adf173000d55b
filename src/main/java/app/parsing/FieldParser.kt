/*
 * Defines top-level readers, each a FieldParser lambda that takes a key, a JSON object and a
 * parsing environment and gets that key's value through a single JsonParser call. Scalar fields
 * become Expression values built with a converter and a type helper, and some are also checked by
 * a validator. Nested objects and lists are built by the target type's CREATOR, with the
 * environment passed along. Readers with a non-null type fall back to a default from Block or
 * Panel through the elvis operator. Readers with a nullable type return null when the call does.
 */
package app.parsing

import androidx.lifecycle.ExpressionConverters
import environment.ParsingEnvironment
import expression.Expression
import json.JsonParser
import json.TypeHelpers
import org.json.JSONObject

// Reads one field of a JSON object by key.
typealias FieldParser<Type> = Function3<@ParameterName(name = "key") String, @ParameterName(name = "json") JSONObject, @ParameterName(name = "env") ParsingEnvironment, Type>

/**
 * The default is passed into the call and also used by the elvis when the call returns null, which
 * keeps the result type non-null.
 */
val fieldParserNumber: FieldParser<Expression<Long>> = { key, json, env ->
    JsonParser.readOptionalValidatedExpression(json, key, ExpressionConverters.NUMBER_TO_LONG, Block.NUMBER_VALIDATOR, env.logger, Block.NUMBER_DEFAULT, TypeHelpers.INT) ?: Block.NUMBER_DEFAULT
}

/**
 * This has the same body as fieldParserExtraSpacing. The two are separate values, so editing one
 * does not change the other.
 */
val fieldParserSpacing: FieldParser<Spacing?> = { key, json, env ->
    JsonParser.readOptional(json, key, Spacing.CREATOR, env.logger, env)
}

val fieldParserAlignment: FieldParser<Expression<Alignment>> = { key, json, env ->
    JsonParser.readOptionalExpression(json, key, Alignment.FROM_STRING, env.logger, Block.ALIGNMENT_DEFAULT, Block.TYPE_HELPER_ALIGNMENT) ?: Block.ALIGNMENT_DEFAULT
}

val fieldParserExtraSpacing: FieldParser<Spacing?> = { key, json, env ->
    JsonParser.readOptional(json, key, Spacing.CREATOR, env.logger, env)
}

val fieldParserFlag: FieldParser<Expression<Boolean>> = { key, json, env ->
    JsonParser.readOptionalExpression(json, key, ExpressionConverters.TO_BOOLEAN, env.logger, Block.FLAG_DEFAULT, TypeHelpers.BOOLEAN) ?: Block.FLAG_DEFAULT
}

/**
 * Unlike fieldParserNumber, this uses its own validator and takes no default, so a null result
 * reaches the caller unchanged.
 */
val fieldParserOptionalNumber: FieldParser<Expression<Long>?> = { key, json, env ->
    JsonParser.readNullableValidatedExpression(json, key, ExpressionConverters.NUMBER_TO_LONG, Block.OPTIONAL_NUMBER_VALIDATOR, env.logger, TypeHelpers.INT)
}

val fieldParserDirection: FieldParser<Expression<Direction>> = { key, json, env ->
    JsonParser.readOptionalExpression(json, key, Direction.FROM_STRING, env.logger, Block.DIRECTION_DEFAULT, Block.TYPE_HELPER_DIRECTION) ?: Block.DIRECTION_DEFAULT
}

val fieldParserPosition: FieldParser<Expression<Position>> = { key, json, env ->
    JsonParser.readOptionalExpression(json, key, Position.FROM_STRING, env.logger, Block.POSITION_DEFAULT, Block.TYPE_HELPER_POSITION) ?: Block.POSITION_DEFAULT
}

val fieldParserEntries: FieldParser<List<Entry>?> = { key, json, env ->
    JsonParser.readOptionalList(json, key, Entry.CREATOR, env.logger, env)
}

val fieldParserMarkers: FieldParser<List<Marker>?> = { key, json, env ->
    JsonParser.readOptionalList(json, key, Marker.CREATOR, env.logger, env)
}

val fieldParserShape: FieldParser<Shape?> = { key, json, env ->
    JsonParser.readOptional(json, key, Shape.CREATOR, env.logger, env)
}

val fieldParserOutline: FieldParser<Outline?> = { key, json, env ->
    JsonParser.readOptional(json, key, Outline.CREATOR, env.logger, env)
}

val fieldParserFrame: FieldParser<Frame?> = { key, json, env ->
    JsonParser.readOptional(json, key, Frame.CREATOR, env.logger, env)
}

val fieldParserExtraFrame: FieldParser<Frame?> = { key, json, env ->
    JsonParser.readOptional(json, key, Frame.CREATOR, env.logger, env)
}

/**
 * Each string in the list is mapped through Kind.FROM_STRING and checked by KINDS_VALIDATOR. No
 * environment is passed, unlike the list readers built on a CREATOR.
 */
val fieldParserKinds: FieldParser<List<Kind>?> = { key, json, env ->
    JsonParser.readOptionalConvertedList(json, key, Kind.FROM_STRING, Block.KINDS_VALIDATOR, env.logger)
}

/**
 * This is the only reader that passes neither env nor a logger. ALWAYS_VALID puts no check on the
 * value, and no default is given for the non-null String result.
 */
val fieldParserString: FieldParser<String> = { key, json, env ->
    JsonParser.read(json, key, JsonParser.ALWAYS_VALID)
}

val fieldParserSegments: FieldParser<List<Segment>?> = { key, json, env ->
    JsonParser.readOptionalList(json, key, Segment.CREATOR, env.logger, env)
}

val fieldParserSegment: FieldParser<Segment?> = { key, json, env ->
    JsonParser.readOptional(json, key, Segment.CREATOR, env.logger, env)
}

/**
 * The converter comes from ModeConverter rather than from Mode itself.
 */
val fieldParserMode: FieldParser<Expression<Mode>> = { key, json, env ->
    JsonParser.readOptionalExpression(json, key, ModeConverter.FROM_STRING, env.logger, Block.MODE_DEFAULT, Block.TYPE_HELPER_MODE) ?: Block.MODE_DEFAULT
}

/**
 * Here the default is applied only by the elvis and is not passed into readOptional.
 */
val fieldParserMeasure: FieldParser<Measure> = { key, json, env ->
    JsonParser.readOptional(json, key, Measure.CREATOR, env.logger, env) ?: Block.MEASURE_DEFAULT
}

val fieldParserDescriptor: FieldParser<Descriptor?> = { key, json, env ->
    JsonParser.readOptional(json, key, Descriptor.CREATOR, env.logger, env)
}

val fieldParserExtraEntries: FieldParser<List<Entry>?> = { key, json, env ->
    JsonParser.readOptionalList(json, key, Entry.CREATOR, env.logger, env)
}

/**
 * Unlike the other object defaults, this one comes from Panel rather than Block.
 */
val fieldParserEdges: FieldParser<Edges> = { key, json, env ->
    JsonParser.readOptional(json, key, Edges.CREATOR, env.logger, env) ?: Panel.EDGES_DEFAULT
}

val fieldParserEntry: FieldParser<Entry?> = { key, json, env ->
    JsonParser.readOptional(json, key, Entry.CREATOR, env.logger, env)
}

/**
 * No default is given, so an absent gravity stays null. The vertical reader below follows the same
 * rule.
 */
val fieldParserHorizontalGravity: FieldParser<Expression<HorizontalGravity>?> = { key, json, env ->
    JsonParser.readNullableExpression(json, key, HorizontalGravity.FROM_STRING, env.logger, Panel.TYPE_HELPER_HORIZONTAL_GRAVITY)
}

val fieldParserVerticalGravity: FieldParser<Expression<VerticalGravity>?> = { key, json, env ->
    JsonParser.readNullableExpression(json, key, VerticalGravity.FROM_STRING, env.logger, Panel.TYPE_HELPER_VERTICAL_GRAVITY)
}

/**
 * The number is converted to Double and checked with Panel's validator, with Panel's default used
 * both inside the call and by the elvis.
 */
val fieldParserRatio: FieldParser<Expression<Double>> = { key, json, env ->
    JsonParser.readOptionalValidatedExpression(json, key, ExpressionConverters.NUMBER_TO_DOUBLE, Panel.RATIO_VALIDATOR, env.logger, Panel.RATIO_DEFAULT, TypeHelpers.DOUBLE) ?: Panel.RATIO_DEFAULT
}

val fieldParserFocus: FieldParser<Focus?> = { key, json, env ->
    JsonParser.readOptional(json, key, Focus.CREATOR, env.logger, env)
}

val fieldParserLayers: FieldParser<List<Layer>?> = { key, json, env ->
    JsonParser.readOptionalList(json, key, Layer.CREATOR, env.logger, env)
}

/**
 * As with the other CREATOR readers, env supplies the logger and is also passed whole for building
 * the nested Change.
 */
val fieldParserChange: FieldParser<Change?> = { key, json, env ->
    JsonParser.readOptional(json, key, Change.CREATOR, env.logger, env)
}
