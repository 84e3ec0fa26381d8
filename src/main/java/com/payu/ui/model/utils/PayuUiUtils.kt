/*
 * Shared checkout UI helpers: builds the toolbar title from merchant name and amount, shows and
 * dismisses one custom top-anchored snackbar, builds and places image tooltips, and checks
 * connectivity. The snackbar and its message and icon views live in object-level fields, so a
 * second showSnackbar call while a bar is visible updates that bar instead of stacking another.
 * Those three references are cleared together by dismissSnackbar, by the snackbar's own dismiss
 * callback, or by SnackbarDismissListener. Tooltips flow from showTooltipForConfig through
 * createTooltipView into showTooltip, which records the popup in TooltipPopup.current and posts a
 * delayed positioning runnable.
 */
package com.payu.ui.model.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import com.zenderia.infinity.R.color as ColorRes
import com.zenderia.infinity.R.dimen as DimenRes
import com.zenderia.infinity.R.id as IdRes
import com.zenderia.infinity.R.layout as LayoutRes
import com.zenderia.infinity.R.string as Strings
import com.google.android.material.snackbar.Snackbar
import com.payu.base.models.PayuToolbar
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.widgets.TooltipPopup
import com.payu.ui.model.widgets.TooltipPopup.TooltipParts.TooltipContext
import com.payu.ui.model.widgets.TooltipPopup.TooltipParts.TooltipView
import com.payu.ui.model.widgets.TooltipPopup.TooltipPosition
import info.CvvHelpInfo
import tooltip.TooltipPositionRunnable
import tooltip.TooltipScrollListener

object PayuUiUtils {
    var progressDialog: ProgressDialog? = null
    /**
     * The one snackbar currently in use; while it is shown, showSnackbar reuses its views rather
     * than building a new bar.
     */
    var snackbar: Snackbar? = null
    /**
     * Views inside the custom snackbar layout, kept so later calls can change the text and icon in
     * place; each clearing path nulls them together with snackbar.
     */
    var messageView: TextView? = null
    var iconView: ImageView? = null

    var spareIntOne: Int = 0
    var spareIntTwo: Int = 0

    fun resolveColor(context: Context, colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }
    /**
     * The title is the merchant name cut to 20 characters, followed by the amount. With
     * amountAdded, it is added to the stored amount and formatted to two decimals in the default
     * locale, e.g. "100" plus 2.5 gives "102.50". Without it, the stored amount string is shown
     * exactly as stored, unformatted.
     */
    fun createToolbar(context: Context, amountAdded: Double?): PayuToolbar {
        val payuToolbar = PayuToolbar()
        payuToolbar.setTextColor(resolveColor(context, ColorRes.one_payu_baseTextColor))
        payuToolbar.setBgColor(resolveColor(context, ColorRes.one_payu_colorPrimary))
        val merchantName = context.getString(
            Strings.pay_merchant,
            SdkUiInitializer.apiLayer?.config?.merchantName?.take(20)
        )
        val merchantAmount = if (amountAdded != null) {
            context.getString(
                Strings.amount_with_rupee_symbol,
                String.format(
                    "%.2f",
                    SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDouble()
                        ?.plus(amountAdded)
                )
            )
        } else {
            context.getString(
                Strings.amount_with_rupee_symbol,
                SdkUiInitializer.apiLayer?.payUPaymentParams?.amount
            )
        }
        payuToolbar.setTitle("$merchantName $merchantAmount")
        return payuToolbar
    }

    /**
     * References are cleared only together with a dismiss, which also happens when the snackbar's
     * view is detached along with its activity.
     */
    fun dismissSnackbar() {
        // A bar that exists but is not shown is left untouched, references included.
        snackbar?.takeIf { it.isShown }?.let {
            it.dismiss()
            snackbar = null
            messageView = null
            iconView = null
        }
    }

    fun hideKeyboard(activity: Activity, view: View?) {
        // Returns without touching the input method when the activity is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        val imm = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Builds a popup for targetView, styles its tooltip view, and posts placement 100 ms later.
     * Both branches make the new popup TooltipPopup.current, replacing any earlier one. With a
     * scroll anchor, the popup is tied to it, and the enclosing scroll view, if one is found,
     * reports scrolls to a TooltipScrollListener.
     */
    fun showTooltip(activity: Activity, targetView: View?, scrollAnchor: View?, customView: View?) {
        val tooltipPopup: TooltipPopup

        val app = activity.applicationContext

        if (scrollAnchor == null) {
            tooltipPopup = TooltipPopup(
                TooltipContext(
                    activity
                ),
                targetView
            )
            TooltipPopup.current = tooltipPopup
        } else {
            val tooltipContext = TooltipContext(activity)
            tooltipPopup = TooltipPopup(
                tooltipContext,
                targetView
            )
            // Only this branch assigns a new TooltipView built from the tooltip context. The other
            // branch keeps whatever tooltipView the constructor set up.
            tooltipPopup.scrollAnchor = scrollAnchor
            tooltipPopup.tooltipView = TooltipView(tooltipContext.getContext())

            tooltipPopup.findScrollView(targetView)?.setOnScrollChangeListener(
                TooltipScrollListener(
                    tooltipPopup
                )
            )
            TooltipPopup.current = tooltipPopup
        }

        // Must be set before the padding step below, which reads tooltipView.childView.
        tooltipPopup.tooltipView.setCustomView(customView)

        val bgColor = ContextCompat.getColor(app, ColorRes.payu_tooltip_color)
        tooltipPopup.tooltipView.setColor(bgColor)

        val leftPadding = activity.resources.getDimension(DimenRes.payu_ck_left_padding).toInt()
        val rightPadding = activity.resources.getDimension(DimenRes.payu_ck_right_padding).toInt()
        val topPadding = 0
        val bottomPadding = 0

        // Store the paddings and add them to the custom view's own padding
        val tooltipView = tooltipPopup.tooltipView
        // The paddings are stored on the tooltip view and also added on top of the child's
        // existing padding. Horizontal insets therefore grow by the two dimens, while top and
        // bottom keep the layout's own values.
        tooltipView.leftPadding = leftPadding
        tooltipView.topPadding = topPadding
        tooltipView.rightPadding = rightPadding
        tooltipView.bottomPadding = bottomPadding
        val childView = tooltipView.childView
        if (childView != null) {
            childView.setPadding(
                childView.paddingLeft + leftPadding,
                childView.paddingTop + topPadding,
                childView.paddingRight + rightPadding,
                childView.paddingBottom + bottomPadding
            )
            // Requests a redraw after the child's padding has changed.
            tooltipView.postInvalidate()
        }

        val radius = activity.resources.getDimension(DimenRes.payu_dimen_20dp).toInt()
        tooltipPopup.tooltipView.setCorner(radius)
        val arrowHeight = activity.resources.getDimension(DimenRes.payu_dimen_10dp).toInt()
        tooltipPopup.tooltipView.setArrowHeight(arrowHeight)
        val arrowWidth = activity.resources.getDimension(DimenRes.payu_dimen_7dp).toInt()
        tooltipPopup.tooltipView.setArrowWidth(arrowWidth)
        tooltipPopup.tooltipView.setDistanceWithView(0)

        // Auto-hide is off, so the popup stays up after showing. It is placed above the target
        // with zero distance between them.
        tooltipPopup.tooltipView.setAutoHide(false)
        tooltipPopup.tooltipView.setDuration(1000L)
        tooltipPopup.tooltipView.setPosition(TooltipPosition.TOP)

        // Attach to the scroll anchor if one is set, else to the window's decor view
        val tooltipViewContext = tooltipPopup.tooltipView.context
        // Placement happens only when the tooltip view's context is an Activity; otherwise nothing
        // is posted. TooltipPopup.current was just set to this popup, so the root is the scroll
        // anchor when one was given, else the window's decor view. The cast below requires a
        // scroll anchor to be a ViewGroup.
        if (tooltipViewContext is Activity) {
            val current = TooltipPopup.current
            val root: View? = if (current?.scrollAnchor != null) {
                current.scrollAnchor
            } else {
                tooltipViewContext.window.decorView
            }
            val rootGroup = root as ViewGroup
            // The runnable is queued on the target view with a 100 ms delay. A null target means
            // nothing is posted and the tooltip is never placed.
            TooltipPopup.current?.targetView?.postDelayed(
                TooltipPositionRunnable(tooltipPopup, rootGroup),
                100L
            )
        }

    }

    /**
     * Builds the tooltip body from the help info's title, content and image, then hands it to
     * showTooltip. Returns early for a finishing or destroyed activity.
     */
    fun showTooltipForConfig(
        activity: Activity,
        targetView: View?,
        scrollAnchor: View?,
        config: CvvHelpInfo
    ) {
        if (activity.isFinishing || activity.isDestroyed) {return}
        val customView: View = createTooltipView(
            config.title, config.content, activity,
            showImage = true, imageRes = config.imageRes
        )
        showTooltip(activity, targetView, scrollAnchor, customView)
    }

    /**
     * Inflates the tooltip layout without a parent and sizes its container to 75% of the screen
     * width, with the image at a third of that. For example, a 1080 px screen gives an 810 px
     * container and a 270 px image. The image is shown only when showImage is true and imageRes is
     * non-null; otherwise it is GONE and takes no space. Each `!!` lookup throws if the layout
     * lacks that id.
     */
    fun createTooltipView(
        title: String,
        content: String,
        activity: Activity,
        showImage: Boolean,
        imageRes: Int?
    ): View {
        val customView: View =
            activity.layoutInflater.inflate(LayoutRes.custom_image_tooltip, null)
        val llTooltip = customView.findViewById<LinearLayout>(IdRes.llToolTip)!!
        val tvTitle = customView.findViewById<TextView>(IdRes.tvToolTiptitle)!!
        val tvContent = customView.findViewById<TextView>(IdRes.tvToolTipContent)!!
        val rlTooltip = customView.findViewById<RelativeLayout>(IdRes.rlToolTip)!!

        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val width: Int = (metrics.widthPixels * 0.75).toInt()
        rlTooltip.layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        tvTitle.text = title
        tvContent.text = content

        tvTitle.setTextColor(ContextCompat.getColor(activity.applicationContext, ColorRes.payu_tooltip_text))
        tvContent.setTextColor(ContextCompat.getColor(activity.applicationContext, ColorRes.payu_tooltip_text))

        llTooltip.setBackgroundColor(ContextCompat.getColor(activity.applicationContext, ColorRes.payu_tooltip_color))

        val imageView = customView.findViewById<ImageView>(IdRes.ivToolTipImage)!!
        imageView.requestLayout()
        imageView.layoutParams.width = width / 3

        if (showImage && imageRes != null) {
            imageView.setImageResource(imageRes)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
        return customView
    }

    /**
     * Appends three spaces after the text, then a two-space span whose first character is drawn as
     * the icon, so the icon trails the text with a gap. Clearing transformationMethod keeps a
     * transformation such as all-caps from rebuilding the text without its span.
     */
    fun setTextWithIcon(context: Context, text: String, iconRes: Int, textView: TextView) {
        val spannable = SpannableStringBuilder()

        spannable.append("$text   ")

        val iconSpan = SpannableString("  ")
        val imageSpan = ImageSpan(context, iconRes)
        iconSpan.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.append(iconSpan)

        textView.transformationMethod = null
        textView.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Dims the view to half opacity and disables it; a null view is ignored.
     */
    fun disableView(view: View?) {
        view?.alpha = 0.5f
        view?.isEnabled = false
    }

    /**
     * Ignores a null, finishing or destroyed activity and null or empty text. If a bar is already
     * shown, its text is replaced and its icon changes only when iconRes is given, so a null
     * iconRes keeps the old icon. Otherwise a new indefinite bar is built in the activity's
     * clCheckout CoordinatorLayout, which must exist or the `!!` throws.
     */
    fun showSnackbar(text: String?, iconRes: Int?, activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) { return }
        if (!text.isNullOrEmpty()) {
            if (snackbar?.isShown == true) {
                messageView?.text = text
                iconRes?.let { iconView?.setImageResource(it) }
            } else {
                val coordinatorLayout = activity.findViewById<CoordinatorLayout>(IdRes.clCheckout)!!
                snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_INDEFINITE)
                snackbar?.animationMode = Snackbar.ANIMATION_MODE_FADE
                // References are cleared only if the dismissed bar is still the stored one, so a
                // late callback from an older bar cannot wipe a newer bar's views.
                snackbar?.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (snackbar === transientBottomBar) {
                            snackbar = null
                            messageView = null
                            iconView = null
                        }
                    }
                })
                // The default snackbar layout is made transparent and given zero padding. The
                // custom view is then inserted at index 0, ahead of the default content, so its
                // own background forms the visible bar.
                val snackbarLayout = snackbar?.view as Snackbar.SnackbarLayout
                snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
                val customSnackbarView = activity.layoutInflater.inflate(LayoutRes.payu_custom_snackbar, null)

                messageView = customSnackbarView.findViewById(IdRes.tvSnackBarMessage)
                messageView?.text = text

                iconView = customSnackbarView.findViewById(IdRes.ivSnackBarIcon)
                iconRes?.let { iconView?.setImageResource(it) }

                val dismissIcon = customSnackbarView.findViewById<ImageView>(IdRes.ivSnackBarClose)!!
                dismissIcon.setOnClickListener(SnackbarDismissListener)

                val rlSnackBar = customSnackbarView.findViewById<RelativeLayout>(IdRes.rlSnackBar)!!
                // Colors are chosen from the primary color's luminance, with 0.5 as the threshold
                // between dark and light. The close icon is tinted only in the light-primary
                // branch.
                if (ColorUtils.calculateLuminance(resolveColor(activity.applicationContext, ColorRes.one_payu_colorPrimary)) < 0.5) {
                    // Dark primary color: use white background
                    rlSnackBar.background.setTint(resolveColor(activity.applicationContext, ColorRes.payu_color_ffffff))
                    messageView?.setTextColor(resolveColor(activity.applicationContext, ColorRes.payu_color_000000))
                    ImageViewCompat.setImageTintList(iconView!!, ColorStateList.valueOf(resolveColor(activity.applicationContext, ColorRes.payu_color_50000000)))
                } else {
                    // Light primary color: use black background
                    rlSnackBar.background.setTint(resolveColor(activity.applicationContext, ColorRes.payu_color_000000))
                    messageView?.setTextColor(resolveColor(activity.applicationContext, ColorRes.payu_color_ffffff))
                    ImageViewCompat.setImageTintList(iconView!!, ColorStateList.valueOf(resolveColor(activity.applicationContext, ColorRes.payu_color_ffffff)))
                    ImageViewCompat.setImageTintList(dismissIcon, ColorStateList.valueOf(resolveColor(activity.applicationContext, ColorRes.payu_color_ffffff)))
                }

                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(customSnackbarView, 0)

                // Show the snackbar at the top of the screen
                val layoutParams = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
                // The cast needs the snackbar view's layout params to be CoordinatorLayout params,
                // as they are when the bar sits in clCheckout. The top margin comes from a dimen.
                layoutParams.gravity = Gravity.TOP
                layoutParams.topMargin = activity.resources.getDimension(DimenRes.payu_dimen_19dp).toInt()
                snackbarLayout.layoutParams = layoutParams
                snackbar?.show()
            }
        }
    }

    /**
     * True only when an active network exists and reports Wi-Fi, cellular or Ethernet transport.
     * It does not check whether that network actually reaches the internet. A network with any
     * other transport returns false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
