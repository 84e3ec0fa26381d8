/*
 * Shows a modal loading overlay: the constructor inflates a binding with a started animated logo
 * plus title and description text, and puts its root into a transparent-background dialog. The
 * other members forward to that dialog or binding. Both are created only for a non-null activity,
 * and every other member dereferences them with !!, so the class must be built with an activity.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.FragmentActivity
import app.databinding.InfinityProgressDialogWebBinding
import com.zenderia.infinity.R

class LoadingDialog(activity: Activity?) {

    var dialog: TransparentDialog? = null
    var binding: InfinityProgressDialogWebBinding? = null

    /**
     * Forwards a FragmentActivity to the primary constructor.
     */
    constructor(activity: FragmentActivity) : this(activity as Activity)

    init {
        activity?.also {
            binding = InfinityProgressDialogWebBinding.inflate(it.layoutInflater, null, false)
            binding?.imageViewAppLogo?.setImageResource(R.drawable.ic_infinity_solid_svgrepo_com)
            binding?.imageViewAppLogo?.visibility = View.VISIBLE
            // The cast requires the logo drawable to implement Animatable, and the animation
            // starts before the dialog is shown.
            val loading = binding?.imageViewAppLogo?.drawable as Animatable
            loading.start()

            dialog = TransparentDialog(it)
            dialog?.setContentView(binding!!.root)
        }
    }

    fun dismiss() {
        // The check makes repeated dismiss calls do nothing.
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    val isShowing: Boolean
        get() = dialog!!.isShowing

    fun setCancelable(cancel: Boolean) {
        dialog!!.setCancelable(cancel)
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog!!.setCanceledOnTouchOutside(cancel)
    }

    fun setTitle(title: String?) {
        binding!!.tvTitle.text = title
    }

    fun setMessage(message: String?) {
        binding!!.tvDesciption.text = message
    }

    fun show() {
        dialog!!.show()
    }

    /**
     * Uses the NewDialog style and clears the root background so only the inflated content is
     * visible.
     */
    class TransparentDialog(context: Context) :  Dialog(context, R.style.NewDialog) {

        init {
            window?.decorView?.rootView?.setBackgroundResource(R.color.transparent)
            // This listener replaces the decor view's own inset handling and returns the insets
            // with the system window part consumed.
            window?.decorView?.setOnApplyWindowInsetsListener { v: View?, insets: WindowInsets? ->
                consumeWindowInsets(
                    v,
                    insets!!
                )
            }

        }

        companion object {
            @JvmStatic
            fun consumeWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
                return insets.consumeSystemWindowInsets()
            }

        }
    }
}
