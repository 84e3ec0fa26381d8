/*
 * Keeps the saved payment modes passed in params and decides how many the view shows, publishing
 * the visible subset, the truncation state and the view-more state through LiveData. The view
 * reports its list height to updateVisibleCards, which divides it by an item height to get
 * cardsPerPage and trims the list through limitCards. toggleCards switches between the full and
 * collapsed views by comparing the button text with string resources. Deleting takes two steps:
 * the caller sets deletedIndex, then onDeletedSuccessfully removes that entry and republishes the
 * list.
 */
package app.checkout

import android.app.Application
import android.util.DisplayMetrics
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenderia.infinity.R.dimen as DimenRes
import com.zenderia.infinity.R.string as Strings
import com.payu.base.listeners.OnDeleteSavedOptionListener
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption
import kotlin.math.roundToInt

class SavedCardsViewModel(private val application: Application, params: Map<String, Any?>) :
        AndroidViewModel(application), OnDeleteSavedOptionListener {

    val savedCards = params["PayUSavedCards"] as ArrayList<PaymentMode>
    @JvmField val title = MutableLiveData<String>()
    val noCardsVisible = MutableLiveData<Boolean>()
    val deleteSuccess = MutableLiveData<Boolean>()
    val noCardsLeft = MutableLiveData<Boolean>()
    val viewMoreText = MutableLiveData<String>()
    val progressVisible = MutableLiveData<Boolean>()
    val cardsTruncated = MutableLiveData<Boolean>()
    val expanded = MutableLiveData<Boolean>()
    val visibleCards = MutableLiveData<ArrayList<PaymentMode>>()
    val cardDeleted = MutableLiveData<Boolean>()
    val deleteInProgress = MutableLiveData<Boolean>()
    val errorResponse = MutableLiveData<ErrorResponse>()
    val sizeChanged = MutableLiveData<Boolean>()
    @JvmField val showMoreVisible = MutableLiveData<Boolean>()
    val cardsVisible = MutableLiveData<Boolean>()

    var selectedCard: SavedCardOption? = null
    @JvmField var visibleCardsLimit: Int? = null
    private var cardsPerPage: Int? = null
    var deletedIndex: Int? = null

    /**
     * Returns a new list of at most limit cards. For example, 5 cards with limit 3 give the first
     * 3 and set cardsTruncated to true.
     */
    fun limitCards(limit: Int, allCards: ArrayList<PaymentMode>): ArrayList<PaymentMode> {
        val limitedCards: ArrayList<PaymentMode>

        if (allCards.size > limit) {
            cardsTruncated.value = true
            limitedCards = ArrayList(allCards.take(limit))
        } else {
            // Set only on a change: RefreshObserver answers false by limiting the cards again.
            if (cardsTruncated.value != false) cardsTruncated.value = false
            limitedCards = ArrayList(allCards)
        }
        return limitedCards
    }

    /**
     * The view-more control is visible only when the height exceeds one item's height in pixels.
     * The label is reset to the view-more text in every case.
     */
    fun updateViewMoreVisibility(rvHeight: Int) {
        if (rvHeight > 0) {
            val height = rvHeight
            val itemHeight =
                application.resources.getDimension(DimenRes.payu_saved_card_item_height).toInt()

            if (height > itemHeight) {
                visibleCardsLimit = height
                showMoreVisible.value = true
            } else {
                showMoreVisible.value = false
            }
        } else {
            showMoreVisible.value = false
        }
        viewMoreText.value = application.getString(Strings.payu_view_more_cards)
    }

    /**
     * The collapse branch leaves visibleCards as it is.
     */
    fun toggleCards(text: String) {
        if (text == application.getString(Strings.payu_view_more_cards)) {
            viewMoreText.value = application.getString(Strings.payu_view_less_cards)
            expanded.value = true
            visibleCards.value = savedCards
        } else {
            expanded.value = false
            viewMoreText.value = application.getString(Strings.payu_view_more_cards)
        }
    }


    fun updateVisibleCards(rvHeight: Int) {
        val itemHeight =
            pxToDp(application.resources.getDimension(DimenRes.payu_saved_card_item_height).toInt())
        // Integer division floors the result: for example, a 500 dp list with 120 dp items gives 4
        // cards per page.
        cardsPerPage = pxToDp(rvHeight) / itemHeight

        cardsPerPage?.let { cardLimit ->
            visibleCards.value = (limitCards(cardLimit, savedCards))
        }
    }

    /**
     * Divides by xdpi over DENSITY_DEFAULT (160) and rounds. For example, 320 px at an xdpi of 320
     * gives 160.
     */
    fun pxToDp(px: Int): Int {
        val displayMetrics = application.resources.displayMetrics
        return (px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    override fun onDeletedSuccessfully() {
        // A null deletedIndex removes nothing, and an out-of-range index throws
        // IndexOutOfBoundsException.
        deletedIndex?.let {
            savedCards.removeAt(it)
        }

        if (savedCards.isEmpty()) {
            noCardsLeft.value = true
        } else {
            // When the shown list's size differs from the remaining count, sizeChanged is raised.
            // Otherwise truncation is cleared once the remaining count equals cardsPerPage. In
            // both cases the full list becomes visible.
            if (visibleCards.value?.size != savedCards.size) {
                sizeChanged.value = true
            } else {
                if (savedCards.size == cardsPerPage) {
                    cardsTruncated.value = false
                }
            }
            visibleCards.value = savedCards
            cardDeleted.value = true
        }
    }

    override fun showProgressDialog(isProgress: Boolean) {
        progressVisible.value = isProgress
    }

    override fun onError(error: ErrorResponse) {
        errorResponse.value = error
    }

}
