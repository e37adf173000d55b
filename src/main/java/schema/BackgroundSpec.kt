/*
 * Holds div backgrounds as parsed data and computes nothing. The sealed BackgroundSpec has one
 * subclass for each kind: linear gradient, radial gradient, image, solid colour and nine-patch.
 * Each subclass wraps a class whose fields are Expressions to be resolved later. A radial
 * gradient's centre and radius are themselves sealed choices between a fixed number with a unit
 * and a relative value. An image background can also carry a list of filters.
 */
package schema

import android.net.Uri
import app.parsing.ImageScale
import expressions.Expression

/** A div background as parsed: each kind keeps its fields in value. */
sealed class BackgroundSpec

class LinearGradientSpec(@JvmField val value: LinearGradient) : BackgroundSpec()
class LinearGradient(@JvmField val angle: Expression<Long>, @JvmField val colors: Expression<List<Int>>)

class RadialGradientSpec(@JvmField val value: RadialGradient) : BackgroundSpec()
class RadialGradient(
    @JvmField val centerX: CenterSpec,
    @JvmField val centerY: CenterSpec,
    @JvmField val radius: RadiusSpec,
    @JvmField val colors: Expression<List<Int>>,
)

class ImageBackgroundSpec(@JvmField val value: ImageBackground) : BackgroundSpec()
/**
 * Every field except imageUrl has a default: alpha 1.0, CENTER on both axes, no preload, FILL
 * scale and no filters, so a parser passes only what the source sets.
 */
class ImageBackground(
    @JvmField val imageUrl: Expression<Uri>,
    @JvmField val alpha: Expression<Double> = Expression(1.0),
    @JvmField val contentAlignmentHorizontal: Expression<HorizontalAlignment> = Expression(HorizontalAlignment.CENTER),
    @JvmField val contentAlignmentVertical: Expression<VerticalAlignment> = Expression(VerticalAlignment.CENTER),
    @JvmField val preloadRequired: Expression<Boolean> = Expression(false),
    @JvmField val scale: Expression<ImageScale> = Expression(ImageScale.FILL),
    @JvmField val filters: List<FilterSpec>? = null,
)

class SolidBackgroundSpec(@JvmField val value: SolidBackground) : BackgroundSpec()
class SolidBackground(@JvmField val color: Expression<Int>)

class NinePatchSpec(@JvmField val value: NinePatchBackground) : BackgroundSpec()
class NinePatchBackground(@JvmField val imageUrl: Expression<Uri>, @JvmField val insets: EdgeInsets)
class EdgeInsets(
    @JvmField val left: Expression<Long>,
    @JvmField val top: Expression<Long>,
    @JvmField val right: Expression<Long>,
    @JvmField val bottom: Expression<Long>,
)

sealed class CenterSpec
class FixedCenterSpec(@JvmField val value: FixedCenter) : CenterSpec()
/**
 * A fixed centre pairs a number with its unit, for example 16 with DP, while RelativeCenter holds
 * a single Double.
 */
class FixedCenter(@JvmField val value: Expression<Long>, @JvmField val unit: Expression<SizeUnit>)
class RelativeCenterSpec(@JvmField val value: RelativeCenter) : CenterSpec()
class RelativeCenter(@JvmField val value: Expression<Double>)

sealed class RadiusSpec
class FixedRadiusSpec(@JvmField val value: FixedSize) : RadiusSpec()
class FixedSize(@JvmField val value: Expression<Long>, @JvmField val unit: Expression<SizeUnit>)
class RelativeRadiusSpec(@JvmField val value: RelativeRadius) : RadiusSpec()
class RelativeRadius(@JvmField val value: Expression<RelativeRadiusKind>)

sealed class FilterSpec
class BlurFilterSpec(@JvmField val value: Blur) : FilterSpec()
class Blur(@JvmField val radius: Expression<Long>)
/**
 * The mirror filter has no parameters, so unlike Blur it wraps no value class.
 */
class RtlMirrorFilterSpec : FilterSpec()

enum class RelativeRadiusKind { NEAREST_CORNER, FARTHEST_CORNER, NEAREST_SIDE, FARTHEST_SIDE }
enum class SizeUnit { DP, SP, PX }

/** A separator's look. */
class DelimiterStyle(@JvmField val color: Expression<Int>, @JvmField val orientation: Expression<DelimiterOrientation>)
enum class DelimiterOrientation { VERTICAL, HORIZONTAL }
/**
 * The alignment types are aliases of app.parsing image enums, so the CENTER defaults used by
 * ImageBackground are constants of those enums.
 */
typealias HorizontalAlignment = app.parsing.ImageScaleMode
typealias VerticalAlignment = app.parsing.ImageTileMode
