/*
 * A stateless helper object shared across screens. It covers Typography slot lookups, screen sizes
 * from the system display metrics, window insets, keyboard and focus handling, number, date and
 * text formatting, QR and barcode bitmaps, and input checks. The size getters query
 * Resources.getSystem() on every read instead of caching. The inset getters and keyboardAsState
 * are composable and work only inside a composition. Many helpers come in pairs, a plain function
 * plus an extension wrapper that calls it, with @JvmName giving the wrapper its own JVM name.
 */
package com.zenlano.parklane.util

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.ScanOptions
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.RegexResult
import com.zenlano.parklane.home.enums.main.Season
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shared helpers. Sizes come from the display metrics in dp; text styles pick a slot of the
 * NotoSans* typographies (h2 36 sp … h10 12 sp, h4_5 26 sp), small/large the slots of Normal.
 */
object Extension {

    const val BORDER_SIZE_1P = 1
    const val BORDER_SIZE_2P = 2
    const val emptyString = ""
    /**
     * Keys for passing values between screens; each key's value is its own name.
     */
    const val KEY_ACTIVITY_NAME = "KEY_ACTIVITY_NAME"
    const val KEY_ACTIVITY_DATE = "KEY_ACTIVITY_DATE"
    const val KEY_ACTIVITY_START_TIME = "KEY_ACTIVITY_START_TIME"
    const val KEY_ACTIVITY_END_TIME = "KEY_ACTIVITY_END_TIME"
    const val KEY_ACTIVITY_DESCRIPTION = "KEY_ACTIVITY_DESCRIPTION"
    const val KEY_ACTIVITY_IS_AMBIENT = "KEY_ACTIVITY_IS_AMBIENT"
    const val KEY_SPIN_WHEEL_WRITE_OFF_CODE = "KEY_SPIN_WHEEL_WRITE_OFF_CODE"
    const val KEY_SPIN_WHEEL_ACTIVITY_IS_AMBIENT = "KEY_SPIN_WHEEL_ACTIVITY_IS_AMBIENT"
    const val KEY_MEMBER_SIGN_UP_RECORD_FLOW = "KEY_MEMBER_SIGN_UP_RECORD_FLOW"
    const val VALUE_SIGN_UP_RECORD_MEMBER_FLOW = 1

    // Text styles
    fun h2(fontFamily: Typography) = fontFamily.displayMedium
    /**
     * Each hN returns one fixed slot of the given Typography, so the real size comes from that
     * typography; h3 and small both return displaySmall.
     */
    fun h3(fontFamily: Typography) = fontFamily.displaySmall
    fun h4(fontFamily: Typography) = fontFamily.headlineLarge
    fun h4_5(fontFamily: Typography) = fontFamily.bodyMedium
    fun h5(fontFamily: Typography) = fontFamily.headlineMedium
    fun h6(fontFamily: Typography) = fontFamily.headlineSmall
    fun h7(fontFamily: Typography) = fontFamily.titleLarge
    fun h8(fontFamily: Typography) = fontFamily.titleMedium
    fun h9(fontFamily: Typography) = fontFamily.titleSmall
    fun h10(fontFamily: Typography) = fontFamily.bodyLarge
    /**
     * h11 and h12 start from bodyLarge and override only size, line height and letter spacing; in
     * both, letter spacing is 0.06 of the font size.
     */
    fun h11(fontFamily: Typography) = fontFamily.bodyLarge.copy(fontSize = 10.sp, lineHeight = 14.sp, letterSpacing = 0.6.sp)
    fun h12(fontFamily: Typography) = fontFamily.bodyLarge.copy(fontSize = 8.sp, lineHeight = 12.sp, letterSpacing = 0.48.sp)
    fun small(fontFamily: Typography) = fontFamily.displaySmall
    fun large(fontFamily: Typography) = fontFamily.displayLarge

    @JvmName("h4_5Of") fun Typography.h4_5(): TextStyle = h4_5(this)
    @JvmName("h6Of") fun Typography.h6(): TextStyle = h6(this)
    @JvmName("h8Of") fun Typography.h8(): TextStyle = h8(this)
    @JvmName("h9Of") fun Typography.h9(): TextStyle = h9(this)
    @JvmName("h10Of") fun Typography.h10(): TextStyle = h10(this)

    val font18sp = 18.sp
    /** A 16 dp text size, so the OOBE titles do not grow with the font scale. */
    val maxFontDp: TextUnit get() = (16 / fontScale).sp

    // Layout
    private val metrics get() = Resources.getSystem().displayMetrics
    /**
     * metrics and fontScale are getters, so each read queries Resources.getSystem() again; nothing
     * is cached.
     */
    private val fontScale get() = Resources.getSystem().configuration.fontScale

    /**
     * Pixels are divided by density and truncated, e.g. 1080 px at density 2.625 gives 411.4,
     * which becomes 411 dp.
     */
    val screenWidth get() = (metrics.widthPixels / metrics.density).toInt()
    val screenHeight get() = (metrics.heightPixels / metrics.density).toInt()
    val screenHeightOrigin get() = metrics.heightPixels
    @JvmName("screenWidthOf") fun getScreenWidth() = screenWidth
    @JvmName("screenHeightOf") fun getScreenHeight() = screenHeight
    @JvmName("screenHeightOriginOf") fun getScreenHeightOrigin() = screenHeightOrigin
    fun getScreenWidthOrigin() = metrics.widthPixels
    /**
     * Uses the truncated dp width, e.g. 50 percent of 411 gives 205.5 dp.
     */
    fun getWindowWidthPercentageDp(percentage: Int) = (screenWidth * percentage / 100f).dp
    /**
     * Divides by the font scale, e.g. spacing 2 at scale 1.25 gives 1.6.
     */
    fun getSpFromSpacing(spacing: Int) = spacing / fontScale

    /** Scales a size from the design width (e.g. 375) to this screen's width in dp. */
    fun convertWidthWithRatio(width: Int, designWidth: Float) = width * screenWidth / designWidth
    /**
     * The Int product is divided by a Float, so the result is a Float, e.g. height 40 on an 812
     * design with a 780 dp screen gives about 38.42.
     */
    fun convertHeightWithRatio(height: Int, designHeight: Float) = height * screenHeight / designHeight

    /**
     * Truncates toward zero, e.g. 10 dp at density 2.75 gives 27 px, not 28.
     */
    fun dpToPx(dp: Int) = (dp * metrics.density).toInt()
    /**
     * Returns a Float, e.g. 27 px at density 2.75 gives about 9.82.
     */
    fun pxToDp(px: Int) = px / metrics.density

    /**
     * These read the current window insets, so they can only be called during composition.
     */
    val statusBarHeight: Dp @Composable get() = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navigationBarHeight: Dp @Composable get() = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    @JvmName("statusBarHeightOf") @Composable fun getStatusBarHeight() = statusBarHeight
    @JvmName("navigationBarHeightOf") @Composable fun getNavigationBarHeight() = navigationBarHeight

    // Keyboard
    @Composable
    fun keyboardAsState(): State<Boolean> = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)

    /** Tapping the area outside a text field clears focus, which closes the keyboard. */
    fun Modifier.autoCloseKeyboard(): Modifier = composed {
        // Reading LocalFocusManager needs a composition, which composed provides for each element
        // the modifier is applied to.
        val focusManager = LocalFocusManager.current
        // The Unit key keeps one gesture detector for the modifier's lifetime rather than
        // restarting it on recomposition.
        pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
    }
    @JvmName("autoCloseKeyboardOf") fun autoCloseKeyboard(modifier: Modifier) = modifier.autoCloseKeyboard()

    fun closeKeyboard(focusManager: FocusManager) = focusManager.clearFocus()

    // Animation and UI
    fun animatorOfFloat(state: MutableFloatState, duration: Long, startValue: Float, endValue: Float): ValueAnimator =
        ValueAnimator.ofFloat(startValue, endValue).apply {
            // The animator is returned unstarted, so the caller must call start(); on each frame
            // the animated value is then written into state, which recomposes its readers.
            this.duration = duration
            addUpdateListener { state.floatValue = it.animatedValue as Float }
        }

    /**
     * Delegates to TabRowDefaults.tabIndicatorOffset, which offsets and sizes the indicator to
     * match the given tab.
     */
    fun Modifier.tabIndicator(tabPosition: TabPosition) = with(TabRowDefaults) { tabIndicatorOffset(tabPosition) }
    @JvmName("tabIndicatorOf") fun tabIndicator(modifier: Modifier, tabPosition: TabPosition) = modifier.tabIndicator(tabPosition)

    // Formatting
    fun thousands(value: Int): String = DecimalFormat("#,###").format(value)
    /**
     * Grouping comes from the pattern and separators from the default locale, e.g. 1234567 gives
     * 1,234,567 in an English locale, and -1234 gives -1,234.
     */
    @JvmName("thousandsOf") fun Int.thousands() = thousands(this)

    /** Meters to kilometers with one decimal, e.g. 1000.66 gives "1.0". */
    fun Float.toKilometer() = String.format(Locale.getDefault(), "%.1f", this / 1000)

    /** Hides the 4th to 7th digit of a mobile number in place, e.g. 0912345678 gives 091****678. */
    fun toMobileSensitiveStyle(mobile: String) = mobile.mapIndexed { i, c -> if (i in 3..6) '*' else c }.joinToString("")
    /**
     * Length never changes: only the positions that exist are masked, e.g. 09123 gives 091**.
     */
    @JvmName("toMobileSensitiveStyleOf") fun String.toMobileSensitiveStyle() = toMobileSensitiveStyle(this)

    /** Keeps the first and last four characters of a card number and hides the rest. */
    fun toCardNumberSensitiveStyle(cardNumber: String) =
        cardNumber.mapIndexed { i, c -> if (i in 4 until cardNumber.length - 4) '*' else c }.joinToString("")
    /**
     * With 8 or fewer characters the masked range is empty, so nothing is hidden; 16 characters
     * mask indices 4 to 11.
     */
    @JvmName("toCardNumberSensitiveStyleOf") fun String.toCardNumberSensitiveStyle() = toCardNumberSensitiveStyle(this)

    /**
     * Legacy mode parses the HTML into styled text; toString drops the markup and trim removes the
     * blank lines left at both ends.
     */
    fun String.removeHtml() = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

    /** Wraps an HTML fragment into a page that fits the WebView's width. */
    fun getHtmlContent(content: String) =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>body{margin:0;word-wrap:break-word}img{max-width:100%;height:auto}</style></head><body>$content</body></html>"
    @JvmName("getHtmlContentOf") fun String.getHtmlContent() = getHtmlContent(this)

    // Codes and crypto
    fun generateQrCode(content: String): Bitmap = BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 512, 512)
    @JvmName("generateQrCodeOf") fun String.generateQrCode() = generateQrCode(this)
    /**
     * QR codes are always 512 by 512 px and barcodes 800 by 200 px, whatever the screen size.
     */
    fun generateBarCode(content: String): Bitmap = BarcodeEncoder().encodeBitmap(content, BarcodeFormat.CODE_128, 800, 200)
    @JvmName("generateBarCodeOf") fun String.generateBarCode() = generateBarCode(this)

    fun aesEncrypt(input: String) = AESCrypt.encrypt(input)
    @JvmName("aesEncryptOf") fun String.aesEncrypt() = aesEncrypt(this)

    // Dates (the API sends "yyyy/MM/dd" and "yyyy/MM/dd HH:mm:ss")
    fun toMillisSec(date: String, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).parse(date)!!.time
    /**
     * SimpleDateFormat.parse throws ParseException on text that does not match the pattern, so the
     * !! never meets null; parsing uses the default time zone.
     */
    @JvmName("toMillisSecOf") fun String.toMillisSec(pattern: String) = toMillisSec(this, pattern)

    /**
     * Formats in the device's default time zone and locale.
     */
    fun millisToDate(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    @JvmName("millisToDateOf") fun Long.millisToDate(pattern: String) = millisToDate(this, pattern)

    /**
     * Despite the nullable return type, text that does not match throws ParseException rather than
     * returning null.
     */
    fun stringToDate(date: String, pattern: String): Date? = SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
    /**
     * A null date gives an empty string instead of throwing.
     */
    fun dateFormat(date: Date?, pattern: String) = date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

    /** Short weekday name of the date, e.g. "Mon". */
    fun getWeekDay(date: String, inPutPattern: String = "yyyy/MM/dd HH:mm:ss"): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = toMillisSec(date, inPutPattern) }
        // Calendar numbers Sunday as 1, so after subtracting one, index 0 of the array must be
        // Sunday.
        return ResourceUtil.getStringArray(R.array.chinese_day_of_week_array_short)[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    fun getNowDate(pattern: String) = millisToDate(System.currentTimeMillis(), pattern)

    /** The default query range: six months ago to today. */
    fun getNowDateAndSixMonthAgo(pattern: String): Pair<String, String> {
        // Calendar.add clamps the day when the target month is shorter, e.g. the 31st becomes the
        // last day of a 30-day month; the pair's first element is the older date.
        val sixMonthAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -6) }
        return millisToDate(sixMonthAgo.timeInMillis, pattern) to getNowDate(pattern)
    }

    val nowYear get() = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so adding one gives 1 to 12.
     */
    val nowMonth get() = Calendar.getInstance().get(Calendar.MONTH) + 1
    /** Birth years from 100 years ago up to this year. */
    fun makeYearList() = (nowYear - 100..nowYear).toList()
    /**
     * The year list above has 101 entries in ascending order, from nowYear - 100 through nowYear.
     */
    fun makeMonthList() = (1..12).toList()

    /** Season of the current month: Mar-May spring, Jun-Aug summer, Sep-Nov fall, else winter. */
    val currentSeason get() = when (nowMonth) {
        in 3..5 -> Season.Spring
        in 6..8 -> Season.Summer
        in 9..11 -> Season.Fall
        else -> Season.Winter
    }

    // Validation
    /** Taiwanese mobile number: "09" and 8 more digits. */
    fun phoneRegex(phone: String) = Regex("^09\\d{8}$").matches(phone)

    /**
     * A match gives a RegexResult with a null message; otherwise the incorrect_phone_number_format
     * text is resolved. Both ends of the pattern are anchored, so spaces or dashes fail.
     */
    fun checkPhoneIsRegex(phone: String) = regexResult(phoneRegex(phone), R.string.incorrect_phone_number_format)

    /** Password: 8 to 12 characters with both letters and digits (password_format). */
    fun checkPwdIsRegex(password: String) =
        regexResult(Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,12}$").matches(password), R.string.password_format)

    /**
     * The error string is looked up only when the check fails.
     */
    private fun regexResult(isRegex: Boolean, @StringRes errorMsg: Int) =
        RegexResult(isRegex, if (isRegex) null else ResourceUtil.getString(errorMsg))

    /**
     * Uses the platform EMAIL_ADDRESS pattern and passes no message, unlike the phone and password
     * checks.
     */
    fun checkEmailIsRegex(email: String) = RegexResult(android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())

    /**
     * False for null, empty and whitespace-only text.
     */
    fun isValidString(value: String?) = !value.isNullOrBlank()

    /** Keeps only the digits of the typed text. */
    fun replaceInputText(input: String) = input.filter { it.isDigit() }

    // Other
    /** Percent-encodes the characters of a link that are not allowed in a shared URL (e.g. Chinese). */
    fun convertParklaneUrl(url: String): String = Uri.encode(url, ":/?#[]@!$&'()*+,;=%-._~")

    /**
     * The scanner view may rotate with the device, and no beep plays on a scan.
     */
    fun getScanOption(): ScanOptions = ScanOptions().setOrientationLocked(false).setBeepEnabled(false)

    /**
     * all() on an empty list is true, so asking for no permissions reports them as granted.
     */
    fun checkPermissions(context: Context, permissions: List<String>) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun getString(@StringRes resId: Int) = ResourceUtil.getString(resId)
}
