package ui.observers

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import com.payu.ui.view.fragments.AddCardFragment
import com.payu.ui.view.fragments.ConsumeTouchListener
import com.payu.ui.view.fragments.SwallowTouchListener
import jd.OverlayLayoutListener
import kotlin.jvm.internal.Ref

class OverlayLayoutObserver<T>(val fragment: AddCardFragment) : Observer<T> {
    override fun onChanged(it: T) {
        if (it as Boolean) {
            val addCardLayout: ViewGroup? = fragment.addCardLayout
            val transparentView: View? = fragment.transparentView
            val vto = addCardLayout?.viewTreeObserver
            // Filled in through the layout listener so it can be removed later
            val layoutListener = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>().apply { element = null }
            vto?.addOnGlobalLayoutListener(
                OverlayLayoutListener(
                    layoutListener,
                    addCardLayout, transparentView,))
            // Kept so the false branch removes this same listener; if addCardLayout is null nothing
            // is registered and layoutListener becomes null.
            fragment.layoutListener = layoutListener.element
            fragment.transparentView?.visibility = View.VISIBLE
            fragment.scrollView?.setOnTouchListener(ConsumeTouchListener.instance)
            fragment.activityScrollView?.setOnTouchListener(SwallowTouchListener.instance)

        } else {
            val layoutListener = fragment.layoutListener
            val addCardLayout = fragment.addCardLayout
            // Removal needs both layoutListener and addCardLayout; otherwise only visibility and the touch listeners are
            // reset.
            if (layoutListener != null && addCardLayout != null)
                addCardLayout.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            fragment.transparentView?.visibility = View.GONE
            fragment.scrollView?.setOnTouchListener(null)
            fragment.activityScrollView?.setOnTouchListener(null)
        }
    }
}
