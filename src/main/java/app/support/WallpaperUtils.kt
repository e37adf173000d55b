/*
 * Helpers for the wallpaper screens. showCropDialog opens a dialog that crops a bitmap to the
 * screen's shape and passes the user's choice to CropClickListener. setWallpaper runs
 * BackgroundTask on a new thread, and showToast keeps at most one pending toast through lastToast.
 * isNetworkAvailable and kaomojiList share no state with the other members. Since everything lives
 * on an object, lastToast is one value shared by every caller in the process.
 */
package app.support

import android.app.Dialog
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.callback.BackgroundTask

import com.canhub.cropper.CropImageView

import tA.stAeel.zentaDex.Fragments.ActionFragment
import tA.stAeel.zentaDex.R

object WallpaperUtils {
    /**
     * Holds the toast that showToast built most recently, so the next call can cancel it. It is
     * null until the first call.
     */
    var lastToast: Toast? = null

    /**
     * Builds and shows the crop dialog for bitmap. view is used only to find the crop container
     * whose layout params the inflated layout takes. wallpaperOption sets the button label and is
     * passed on to CropClickListener with showAdAfterSet and afterAd.
     */
    @JvmStatic
    fun showCropDialog(
        activity: FragmentActivity, view: View, wallpaperOption: Int, bitmap: Bitmap, showAdAfterSet: Boolean,
        afterAd: ActionFragment,
    ) {

        // The crop container only lends its layout params; the layout is not attached to it, so it
        // can become the dialog's content. The views below are looked up in the dialog after
        // setContentView.
        val dialog = Dialog(activity, R.style.Theme_ZentaDex_TranslucentDialog)
        val layout = LayoutInflater.from(activity.applicationContext)
            .inflate(
                R.layout.buttom_sheet_crop,
                view.findViewById<ViewGroup>(R.id.container_crop_view),
                false
            )

        dialog.setContentView(layout)
        // These lookups search the dialog's content, so they only work after setContentView. An id
        // missing from buttom_sheet_crop comes back null and fails when that view is first used.
        val cropView = dialog.findViewById<CropImageView>(R.id.crop_view)
        val btnSetWallpaper = dialog.findViewById<LinearLayout>(R.id.btn_set_wallpaper)
        val btnClose = dialog.findViewById<ImageButton>(R.id.btn_close_crop)
        val iconWhere = dialog.findViewById<ImageView>(R.id.ic_set_wallpaper)
        val txtWhere = dialog.findViewById<TextView>(R.id.txt_set_wallpaper)

        dialog.show()

        // getRealSize reports the full display including system bars, so a 1080 x 2400 screen
        // gives width 1080 and height 2400.
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        val width = size.x
        val height = size.y

        cropView.apply {
            // With the ratio fixed, the crop box keeps the screen's shape whatever the bitmap
            // size: for 1080 by 2400 it stays locked at 9:20, so the cropped area fits the screen
            // without stretching.
            setAspectRatio(width, height)
            setFixedAspectRatio(true)
        }

        cropView.setImageBitmap(bitmap)
        // Values 0 to 3 (home, lock, both, save) pick the icon and label. Any other value leaves the
        // layout's defaults, and the same value still goes to the click listener.
        when (wallpaperOption) {
            3 -> {
                iconWhere.setImageResource(R.drawable.baseline_image_search_24)
                txtWhere.setText(R.string.wallpaper_browser)
            }

            0 -> {
                iconWhere.setImageResource(R.drawable.baseline_home_24)
                txtWhere.setText(R.string.wallpaper_home)
            }

            1 -> {
                iconWhere.setImageResource(R.drawable.baseline_lock_filled_24)
                txtWhere.setText(R.string.wallpaper_lock)
            }

            2 -> {
                iconWhere.setImageResource(R.drawable.baseline_wallpaper_24)
                txtWhere.setText(R.string.wallpaper_both)
            }
        }

        // The listener gets the same wallpaperOption that chose the label, along with this
        // dialog's crop view and the dialog itself, so it acts on what the user cropped here.
        btnSetWallpaper.setOnClickListener(
            CropClickListener(
                activity,
                wallpaperOption,
                cropView,
                dialog,
                showAdAfterSet,
                afterAd
            )
        )
        // Closing only dismisses the dialog, and this path starts no wallpaper work.
        btnClose.setOnClickListener { dialog.dismiss() }

    }

    /**
     * Returns true as soon as one check finds a connected network, trying Wi-Fi first, then
     * mobile, then the active network. A null info at any step just moves on to the next check, so
     * false means none of the three reported a connection.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (wifiInfo != null && wifiInfo.isConnected) {
            return true
        }

        val mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        if (mobileInfo != null && mobileInfo.isConnected) {
            return true
        }

        // The last check covers an active network of any type other than Wi-Fi or mobile.
        val activeInfo = connectivityManager.activeNetworkInfo
        if (activeInfo != null && activeInfo.isConnected) {
            return true
        } else {
            return false
        }
    }

    /**
     * Returns a new read-only list on each call, with the entries in a fixed order, so an index
     * picks the same entry every time.
     */
    @JvmStatic
    fun kaomojiList(): List<String> {
        return listOf(
            "(* ^ ω ^)",
            "(´ ∀ ` *)",
            "٩(◕‿◕｡)۶",
            "☆*:.｡.o(≧▽≦)o.｡.:*☆",
            "(o^▽^o)\t",
            "(⌒▽⌒)☆\t<(￣︶￣)>",
            "。.:☆*:･'(*⌒―⌒*)))",
            "ヽ(・∀・)ﾉ",
            "(´｡• ω •｡`)",
            "(￣ω￣)",
            "｀;:゛;｀;･(°ε° )",
            "(o･ω･o)",
            "(＠＾◡＾)",
            "ヽ(*・ω・)ﾉ",
            "(o_ _)ﾉ彡☆",
            "(^人^)",
            "(o´▽`o)",
            "(*´▽`*)",
            "｡ﾟ( ﾟ^∀^ﾟ)ﾟ｡",
            "( ´ ω ` )",
            "(((o(*°▽°*)o)))",
            "(≧◡≦)",
            "(o´∀`o)",
            "(´• ω •`)",
            "(＾▽＾)",
            "(⌒ω⌒)",
            "∑d(°∀°d)",
            "╰(▔∀▔)╯",
            "(─‿‿─)",
            "(*^‿^*)",
            "ヽ(o^ ^o)ﾉ",
            "(✯◡✯)",
            "(◕‿◕)",
            "(*≧ω≦*)",
            "(☆▽☆)",
            "(⌒‿⌒)",
            "＼(≧▽≦)／",
            "ヽ(o＾▽＾o)ノ",
            "☆ ～('▽^人)",
            "(*°▽°*)",
            "٩(｡•́‿•̀｡)۶",
            "(✧ω✧)",
            "ヽ(*⌒▽⌒*)ﾉ",
            "(´｡• ᵕ •｡`)",
            "( ´ ▽ ` )",
            "(￣▽￣)",
            "╰(*´︶`*)╯",
            "ヽ(>∀<☆)ノ",
            "o(≧▽≦)o",
            "(☆ω☆)",
            "(っ˘ω˘ς )",
            "＼(￣▽￣)／",
            "(*¯︶¯*)",
            "＼(＾▽＾)／",
            "٩(◕‿◕)۶",
            "(o˘◡˘o)",
            "\\(★ω★)/",
            "\\(^ヮ^)/",
            "(〃＾▽＾〃)",
            "(╯✧▽✧)╯",
            "o(>ω<)o",
            "o( ❛ᴗ❛ )o",
            "｡ﾟ(TヮT)ﾟ｡",
            "( ‾́ ◡ ‾́ )",
            "(ﾉ´ヮ`)*: ･ﾟ",
            "(b ᵔ▽ᵔ)b",
            "(\u0e51\u02c3\u1d17\u02c2)\ufeed",
            "(๑˘︶˘๑)",
            "°˖✧◝(⁰▿⁰)◜✧˖°",
            "(´･ᴗ･ ` )",
            "(ﾉ◕ヮ◕)ﾉ*:･ﾟ✧",
            "(„• ֊ •„)",
            "(.❛ ᴗ ❛.)",
            "(\u2040\u15e2\u2040)",
            "(\uffe2\u203f\uffe2 )",
            "(\u00ac\u203f\u00ac )",
            "(*\uffe3\u25bd\uffe3)b",
            "( \u02d9\u25bf\u02d9 )",
            "(\u00af\u25bf\u00af)",
            "( \u25d5\u25bf\u25d5 )",
            "\uff3c(\u0665\u2040\u25bd\u2040 )\uff0f",
            "(\u201e\u2022 \u1d17 \u2022\u201e)",
            "(\u1d54\u25e1\u1d54)",
            "( \u00b4 \u25bf ` )",
            "(\uff89\u00b4 \u0437 `)\u30ce",
            "(\u2661\u03bc_\u03bc)",
            "(*^^*)\u2661",
            "\u2606\u2312\u30fd(*'\uff64^*)chu",
            "(\u2661-_-\u2661)",
            "(\uffe3\u03b5\uffe3\uff20)",
            "\u30fd(\u2661\u203f\u2661)\u30ce",
            "( \u00b4 \u2200 `)\u30ce\uff5e \u2661",
            "(\u2500\u203f\u203f\u2500)\u2661",
            "(\u00b4\uff61\u2022 \u1d55 \u2022\uff61`) \u2661",
            "(*\u2661\u2200\u2661)",
            "(\u00b4 \u03c9 `\u2661)",
            "\u2661( \u25e1\u203f\u25e1 )",
            "(\u25d5\u203f\u25d5)\u2661",
            "(/\u25bd\uff3c*)\uff61o\u25cb\u2661",
            "(\u10e6\u02d8\u2323\u02d8\u10e6)",
            "(\u2661\u00b0\u25bd\u00b0\u2661)",
            "\u2661(\uff61- \u03c9 -)",
            "\u2661 \uff5e('\u25bd^\u4eba)",
            "(\u00b4\u2022 \u03c9 \u2022`) \u2661",
            "(\u00b4 \u03b5 ` )\u2661",
            "(\u00b4\uff61\u2022 \u03c9 \u2022\uff61`) \u2661",
            "( \u00b4 \u25bd ` ).\uff61\uff4f\u2661",
            "\u2570(*\u00b4\ufe36`*)\u256f\u2661",
            "(*\u02d8\ufe36\u02d8*).\uff61.:*\u2661",
            "(\u2661\u02d9\ufe36\u02d9\u2661)",
            "\u2661\uff3c(\uffe3\u25bd\uffe3)\uff0f\u2661",
            "(\u2267\u25e1\u2266) \u2661",
            "(\u2312\u25bd\u2312)\u2661",
            "(*\u00af \u00b3\u00af*)\u2661",
            "(\u3063\u02d8\u0437(\u02d8\u2323\u02d8 ) \u2661 ",
            "\u2661 (\u02d8\u25bd\u02d8>\u0505( \u02d8\u2323\u02d8)",
            "( \u02d8\u2323\u02d8)\u2661(\u02d8\u2323\u02d8 )",
            "(/^-^(^ ^*)/ \u2661",
            "\u0669(\u2661\u03b5\u2661)\u06f6",
            "\u03c3(\u2267\u03b5\u2266\u03c3) \u2661",
            "\u2661 (\u21c0 3 \u21bc)",
            "\u2661 (\uffe3\u0417\uffe3)",
            "(\u2661\u03c9\u2661)",
            "(\u02d8\u2200\u02d8)/(\u03bc\u203f\u03bc) \u2661",
            "\u2661 (\u0254\u02c6\u0437(\u02c6\u2323\u02c6c)",
            "(\u00b4\u2661\u203f\u2661`)",
            "(\u00b0\u25e1\u00b0\u2661)",
            "\u03a3>\u2015(\u3003\u00b0\u03c9\u00b0\u3003)\u2661\u2192",
            "(\u00b4,,\u2022\u03c9\u2022,,)\u2661",
            "(\u00b4\ua4b3`)\u2661",
            "\u2661(>\u1d17\u2022)"
        )
    }

    /**
     * The work runs on a new thread so this call returns at once. The WallpaperManager comes from
     * the application context, and wallpaperOption is passed unchanged to BackgroundTask.
     */
    @JvmStatic
    fun setWallpaper(
        context: Context,
        bitmap: Bitmap,
        wallpaperOption: Int
    ) {
        val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)

        // No handle to the thread is kept, so this method cannot tell its caller when or whether
        // the wallpaper has been set.
        Thread(
            BackgroundTask(
                wallpaperOption,
                wallpaperManager,
                bitmap,
                context
            )
        ).start()
    }

    /**
     * Cancels any earlier toast, then builds a new one and stores it in lastToast. Nothing here
     * calls show, so showing the returned toast is left to the caller.
     */
    @JvmStatic
    fun showToast(
        context: Context,
        message: String,
        isShort: Boolean,
    ): Toast? {
        // Cancelling first stops quick repeated calls from queueing toasts one behind another. On
        // the first call lastToast is null and this does nothing.
        lastToast?.cancel()

        // isShort picks the short duration; otherwise the toast lasts long.
        lastToast = if (isShort) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT)
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG)
        }

        return lastToast
    }

}
