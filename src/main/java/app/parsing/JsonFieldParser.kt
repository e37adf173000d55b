/*
 * Reads a single field out of a JSONObject. The integer kind, fixed at construction, picks which
 * JsonParsers call is used and which converter, validator, default and type helper go with it.
 * invoke dispatches on kind to readList, readString, readExpression or a direct readOptionalValue
 * call. Each helper then switches on the same kind again, so a kind has to be listed in both
 * places to reach its own branch rather than a helper's else. The environment supplies the logger
 * and is passed on to the object creators, and results come back as Any?, so callers cast them.
 */
package app.parsing

import androidx.lifecycle.ExpressionConverters
import converters.StringConverters
import environment.ParsingEnvironment
import expressions.Expression
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import parser.Converter
import parser.JsonParsers
import parser.TypeHelper

/**
 * Reads one field from a JSON object. [kind] selects which field reader is used.
 */
class JsonFieldParser(@JvmField val kind: Int) :
    Lambda<Any?>(3), (String, JSONObject, ParsingEnvironment) -> Any? {

  /**
   * Shared instances, one per kind, for kinds 0, 2 to 12 and 14 to 29; each is stateless apart
   * from kind, so one instance can serve every call.
   */
  companion object {
    @JvmField
    val variant0 = JsonFieldParser(0)

    @JvmField
    val variant2 = JsonFieldParser(2)

    @JvmField
    val variant3 = JsonFieldParser(3)

    @JvmField
    val variant4 = JsonFieldParser(4)

    @JvmField
    val variant5 = JsonFieldParser(5)

    @JvmField
    val variant6 = JsonFieldParser(6)

    @JvmField
    val variant7 = JsonFieldParser(7)

    @JvmField
    val variant8 = JsonFieldParser(8)

    @JvmField
    val variant9 = JsonFieldParser(9)

    @JvmField
    val variant10 = JsonFieldParser(10)

    @JvmField
    val variant11 = JsonFieldParser(11)

    @JvmField
    val variant12 = JsonFieldParser(12)

    @JvmField
    val variant14 = JsonFieldParser(14)

    @JvmField
    val variant15 = JsonFieldParser(15)

    @JvmField
    val variant16 = JsonFieldParser(16)

    @JvmField
    val variant17 = JsonFieldParser(17)

    @JvmField
    val variant18 = JsonFieldParser(18)

    @JvmField
    val variant19 = JsonFieldParser(19)

    @JvmField
    val variant20 = JsonFieldParser(20)

    @JvmField
    val variant21 = JsonFieldParser(21)

    @JvmField
    val variant22 = JsonFieldParser(22)

    @JvmField
    val variant23 = JsonFieldParser(23)

    @JvmField
    val variant24 = JsonFieldParser(24)

    @JvmField
    val variant25 = JsonFieldParser(25)

    @JvmField
    val variant26 = JsonFieldParser(26)

    @JvmField
    val variant27 = JsonFieldParser(27)

    @JvmField
    val variant28 = JsonFieldParser(28)

    @JvmField
    val variant29 = JsonFieldParser(29)
  }

  /**
   * Every kind reads the field with acceptAnyValue, so the result is null when the field cannot be
   * read; the branch for kind 1 matches the else branch.
   */
  fun readString(key: String, json: JSONObject, env: ParsingEnvironment): String? {
    // invoke routes kinds 1 and 13 here; env is not used by either branch.
    return when (kind) {
      1 -> JsonParsers.readOptional<String>(json, key, JsonParsers.acceptAnyValue)
      else -> JsonParsers.readOptional<String>(json, key, JsonParsers.acceptAnyValue)
    }
  }

  /**
   * invoke sends kinds 0, 2, 9, 15, 23, 28 and its else here. Kind 0 is the only branch that takes
   * an item converter plus CardSpec.LIST_VALIDATOR and does not pass env.
   */
  fun readList(key: String, json: JSONObject, env: ParsingEnvironment): List<*>? {
    return when (kind) {
      0 -> JsonParsers.readList(
          json,
          key,
          StringConverters.listItemConverter(),
          CardSpec.LIST_VALIDATOR,
          env.logger,
      )
      // Kinds 2, 9, 15, 23 and 28 each build list items with their own type's creator; for
      // example, kind 9 yields Background items.
      2 -> JsonParsers.readOptionalList(json, key, Element.creator(), env.logger, env)
      9 -> JsonParsers.readOptionalList(json, key, Background.creator(), env.logger, env)
      15 -> JsonParsers.readOptionalList(json, key, Text.creator(), env.logger, env)
      23 -> JsonParsers.readOptionalList(json, key, Tooltip.creator(), env.logger, env)
      // Any kind not listed, such as 29 coming from invoke's else, falls to the else below and
      // reads Text items exactly like kind 15.
      28 -> JsonParsers.readOptionalList(json, key, Transition.creator(), env.logger, env)
      else -> JsonParsers.readOptionalList(json, key, Text.creator(), env.logger, env)
    }
  }

  /**
   * Branches ending in an elvis to a default never yield null. Kinds 18, 19 and 25 use optional
   * readers with no fallback, and kind 10 returns whatever readRequiredExpression gives.
   */
  fun readExpression(key: String, json: JSONObject, env: ParsingEnvironment): Expression<*>? {
    return when (kind) {
      // The CardSpec default is passed to the reader and also substituted by the elvis when the
      // reader returns null.
      4 -> JsonParsers.readExpression(
          json,
          key,
          ValueConverter.DEFAULT,
          env.logger,
          CardSpec.VALUE_DEFAULT,
          CardSpec.VALUE_TYPE_HELPER,
      )
          ?: CardSpec.VALUE_DEFAULT
      // The number is converted to Long, checked by LayoutSpec.COUNT_VALIDATOR and typed as INT,
      // with LayoutSpec.COUNT_DEFAULT used when the read yields null. Kind 20 has the same shape
      // but uses the BlockSpec constants.
      6 -> JsonParsers.readExpressionWithValidator(
          json,
          key,
          ExpressionConverters.NUMBER_TO_LONG,
          LayoutSpec.COUNT_VALIDATOR,
          env.logger,
          LayoutSpec.COUNT_DEFAULT,
          TypeHelper.INT,
      )
          ?: LayoutSpec.COUNT_DEFAULT
      // Kinds 7 and 26 both read a HorizontalAlignment, but 7 takes the LayoutSpec default and
      // helper while 26 takes the BlockSpec content ones. Kinds 8 and 27 pair up the same way for
      // VerticalAlignment.
      7 -> JsonParsers.readExpression(
          json,
          key,
          HorizontalAlignment.converter(),
          env.logger,
          LayoutSpec.HORIZONTAL_ALIGNMENT_DEFAULT,
          LayoutSpec.HORIZONTAL_ALIGNMENT_TYPE_HELPER,
      )
          ?: LayoutSpec.HORIZONTAL_ALIGNMENT_DEFAULT
      8 -> JsonParsers.readExpression(
          json,
          key,
          VerticalAlignment.converter(),
          env.logger,
          LayoutSpec.VERTICAL_ALIGNMENT_DEFAULT,
          LayoutSpec.VERTICAL_ALIGNMENT_TYPE_HELPER,
      )
          ?: LayoutSpec.VERTICAL_ALIGNMENT_DEFAULT
      // No default and no elvis, so a failure is handled entirely by readRequiredExpression.
      10 -> JsonParsers.readRequiredExpression(
          json,
          key,
          Converter.DEFAULT,
          env.logger,
          TypeHelper.DEFAULT,
      )
      // A boolean expression, falling back to LayoutSpec.FLAG_DEFAULT.
      11 -> JsonParsers.readExpression(
          json,
          key,
          ExpressionConverters.TO_BOOLEAN,
          env.logger,
          LayoutSpec.FLAG_DEFAULT,
          TypeHelper.BOOLEAN,
      )
          ?: LayoutSpec.FLAG_DEFAULT
      12 -> JsonParsers.readExpression(
          json,
          key,
          Direction.converter(),
          env.logger,
          LayoutSpec.DIRECTION_DEFAULT,
          LayoutSpec.DIRECTION_TYPE_HELPER,
      )
          ?: LayoutSpec.DIRECTION_DEFAULT
      // Kinds 18 and 19 supply only a type helper and no default, so their result can be null.
      18 -> JsonParsers.readOptionalExpression(
          json,
          key,
          HorizontalAlignment.converter(),
          env.logger,
          BlockSpec.HORIZONTAL_ALIGNMENT_TYPE_HELPER,
      )
      19 -> JsonParsers.readOptionalExpression(
          json,
          key,
          VerticalAlignment.converter(),
          env.logger,
          BlockSpec.VERTICAL_ALIGNMENT_TYPE_HELPER,
      )
      20 -> JsonParsers.readExpressionWithValidator(
          json,
          key,
          ExpressionConverters.NUMBER_TO_LONG,
          BlockSpec.COUNT_VALIDATOR,
          env.logger,
          BlockSpec.COUNT_DEFAULT,
          TypeHelper.INT,
      )
          ?: BlockSpec.COUNT_DEFAULT
      // This is the only Double branch. The ratio is checked by BlockSpec.RATIO_VALIDATOR, and
      // there is no default.
      25 -> JsonParsers.readOptionalExpressionWithValidator(
          json,
          key,
          ExpressionConverters.NUMBER_TO_DOUBLE,
          BlockSpec.RATIO_VALIDATOR,
          env.logger,
          TypeHelper.DOUBLE,
      )
      26 -> JsonParsers.readExpression(
          json,
          key,
          HorizontalAlignment.converter(),
          env.logger,
          BlockSpec.CONTENT_HORIZONTAL_ALIGNMENT_DEFAULT,
          BlockSpec.CONTENT_HORIZONTAL_ALIGNMENT_TYPE_HELPER,
      )
          ?: BlockSpec.CONTENT_HORIZONTAL_ALIGNMENT_DEFAULT
      else -> JsonParsers.readExpression(
          json,
          key,
          VerticalAlignment.converter(),
          env.logger,
          BlockSpec.CONTENT_VERTICAL_ALIGNMENT_DEFAULT,
          BlockSpec.CONTENT_VERTICAL_ALIGNMENT_TYPE_HELPER,
      )
          ?: BlockSpec.CONTENT_VERTICAL_ALIGNMENT_DEFAULT
    }
  }

  /**
   * Dispatches by kind. For example, kind 7 goes to readExpression, which reads a
   * HorizontalAlignment and falls back to LayoutSpec.HORIZONTAL_ALIGNMENT_DEFAULT, while kind 3 is
   * read here as a single Element.
   */
  override fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): Any? {
    return when (kind) {
      0 -> readList(key, json, env)
      1 -> readString(key, json, env)
      2 -> readList(key, json, env)
      3 -> JsonParsers.readOptionalValue<Element>(json, key, Element.creator(), env.logger, env)
      4 -> readExpression(key, json, env)
      // Kind 5 and kind 16 are the only direct reads with a fallback, CardSpec.MODE_DEFAULT and
      // BlockSpec.FILL_DEFAULT respectively. The other direct reads return the reader's result as
      // is.
      5 -> JsonParsers.readOptionalValue<Mode>(json, key, Mode.creator(), env.logger, env)
          ?: CardSpec.MODE_DEFAULT
      6 -> readExpression(key, json, env)
      7 -> readExpression(key, json, env)
      8 -> readExpression(key, json, env)
      9 -> readList(key, json, env)
      10 -> readExpression(key, json, env)
      11 -> readExpression(key, json, env)
      12 -> readExpression(key, json, env)
      // Kind 13 has no branch of its own in readString and is handled there by its else.
      13 -> readString(key, json, env)
      14 -> JsonParsers.readOptionalValue<Kind>(json, key, Kind.creator(), env.logger, env)
      15 -> readList(key, json, env)
      16 -> JsonParsers.readOptionalValue<Fill>(json, key, Fill.creator(), env.logger, env)
          ?: BlockSpec.FILL_DEFAULT
      17 -> JsonParsers.readOptionalValue<Text>(json, key, Text.creator(), env.logger, env)
      18 -> readExpression(key, json, env)
      19 -> readExpression(key, json, env)
      20 -> readExpression(key, json, env)
      21 -> JsonParsers.readOptionalValue<Border>(json, key, Border.creator(), env.logger, env)
      22 -> JsonParsers.readOptionalValue<Gradient>(json, key, Gradient.creator(), env.logger, env)
      23 -> readList(key, json, env)
      24 -> JsonParsers.readOptionalValue<Ripple>(json, key, Ripple.creator(), env.logger, env)
      25 -> readExpression(key, json, env)
      26 -> readExpression(key, json, env)
      27 -> readExpression(key, json, env)
      28 -> readList(key, json, env)
      else -> readList(key, json, env)
    }
  }
}
