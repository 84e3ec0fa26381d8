/*
 * Renders saved payment modes as rows in a RecyclerView, binding each row from the first entry of
 * its optionDetail list. Tapping a row sends its payment type and option to the checkout view
 * model. Tapping the arrow while deleteMode is true reports a deletion through the listener, with
 * a one-second debounce shared by all rows. Card rows get a formatted card number and an
 * asynchronously fetched issuer icon. Their styling then follows the first true flag, checked in
 * this order: delete mode, bank down, offer available.
 */
package app.payment.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CheckoutViewModel
import com.zenderia.infinity.R
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.CardOption
import com.payu.base.models.CardScheme
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentType
import com.payu.base.models.SavedCardOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils

/**
 * 已保存卡片适配器类
 * 继承自 RecyclerView 的适配器，用于管理已保存卡片的显示
 */
class SavedCardAdapter
/**
 * 构造函数
 * @param context 上下文
 * @param paymentListener 支付监听器
 * @param deleteListener 删除监听器
 * @param mData 支付方式数据列表
 * @param deleteMode 是否为删除模式
 */
(
    val context: Context?, val paymentListener: CheckoutViewModel,
    val deleteListener: CardDeleteListener, var mData: ArrayList<PaymentMode>,
    deleteMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 是否为删除模式（由构造参数初始化）
    var deleteMode: Boolean = deleteMode

    // Because CardViewHolder is an inner class, this one timestamp is shared by every row, so the
    // debounce limits arrow taps across the whole list rather than per row.
    var lastClickTime: Long = 0 // 上次点击时间

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The non-null assertions mean the inflated layout must contain each of these ids, or
         * creating the holder throws.
         */
        val issuerIcon: ImageView = itemView.findViewById(R.id.ivCardIssuerIcon)!!
        val bankName: TextView = itemView.findViewById(R.id.tvBankName)!!
        val schemeText: TextView = itemView.findViewById(R.id.tvCardScheme)!!
        val offerText: TextView = itemView.findViewById(R.id.tvOfferText)!!
        val cardNumber: TextView = itemView.findViewById(R.id.tvCardNumber)!!
        val bankDownText: TextView = itemView.findViewById(R.id.tvBankDown)!!
        val arrowIcon: ImageView = itemView.findViewById(R.id.ivRightArrow)!!
        val otherOptionLayout: RelativeLayout? = itemView.findViewById(R.id.rlOtherOption)

        init {
            arrowIcon.setOnClickListener {
                // Taps less than 1000 ms after the last accepted tap are dropped, and a dropped
                // tap does not move the timestamp. Example: an accepted tap at 5000, then taps at
                // 5600 (ignored, 600 < 1000) and 6100 (accepted, 1100).
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return@setOnClickListener
                }
                lastClickTime = SystemClock.elapsedRealtime()
                // Reads the field, not the constructor argument, so the delete path runs only
                // while deleteMode is true on the adapter.
                if (deleteMode) {
                    context?.let { AnalyticsUtils.logSavedCardEvent(it, "Delete Card", true) }
                    // Passes the holder's current adapter position and that row's first option
                    // detail, cast to SavedCardOption.
                    deleteListener.onCardDelete(
                        adapterPosition,
                        mData[adapterPosition].optionDetail?.get(0) as SavedCardOption
                    )
                }
            }

            // onBindViewHolder sets a new click listener on this same layout, which replaces this
            // one each time the row is bound.
            otherOptionLayout?.setOnClickListener { paymentListener.selectQuickOption(mData[adapterPosition]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payu_saved_card_item, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casts and forwards to the typed overload below. This works because onCreateViewHolder
        // only creates CardViewHolder.
        onBindViewHolder(holder as CardViewHolder, position)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so it changes whenever items shift.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Giving each position its own view type means a recycled holder is only reused for the
        // same position.
        return position
    }

    /**
     * 绑定视图持有者和数据
     * @param holder 视图持有者
     * @param position 数据位置
     */
    fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Null when optionDetail is null. Throws if the list is empty.
        val cardOption = mData[position].optionDetail?.get(0)
        holder.arrowIcon.setImageResource(R.drawable.payu_arrow_right)
        holder.otherOptionLayout?.setEnabled(true)
        // Captures the bind-time position rather than adapterPosition, so the click reads whatever
        // item sits at that index in mData when tapped.
        holder.otherOptionLayout!!.setOnClickListener(View.OnClickListener {
            context?.let { AnalyticsUtils.logSavedCardEvent(it, "Saved Card", false) }
            paymentListener.selectPaymentOption(
                mData[position].type,
                mData[position].optionDetail?.get(0)
            )
        })

        when (mData[position].type) {
            PaymentType.CARD -> {
                val allSavedOptions: CardOption = cardOption as CardOption

                var cardNumber  = allSavedOptions.cardNumber
                //Formatting card no for UI
                when(allSavedOptions.cardBinInfo?.cardScheme){
                    null -> {
                        // 无卡组织信息时保持原始卡号
                    }
                    CardScheme.MAESTRO -> {
                        // Maestro numbers are grouped 4-6-rest. Example: "1234567890123456"
                        // becomes "1234 567890 123456". This branch needs at least 10 characters.
                        cardNumber = cardNumber?.substring(0, 4) + " " + cardNumber?.substring(4, 10).toString() + " " + cardNumber?.substring(10)
                    }
                    else -> {
                        // Appends a space after every four characters that are not at the end.
                        // Example: "4111111111111111" becomes "4111 1111 1111 1111", and 15
                        // characters give "1234 5678 9012 345".
                        cardNumber = cardNumber?.replace("....(?!$)".toRegex(), "$0 ")
                    }
                }
                holder.cardNumber.text = cardNumber
                // A blank or whitespace-only bank name hides the bank name view instead of showing
                // empty text.
                if(allSavedOptions.bankName.trim().isNotEmpty()) {
                    holder.bankName.text = allSavedOptions.bankName;
                }
                else{
                    holder.bankName.visibility = View.GONE
                }
                holder.schemeText.text = allSavedOptions.cardBinInfo?.cardType?.typeName
                holder.schemeText.visibility = View.VISIBLE

                val request = ImageParam(
                    cardOption, true, R.drawable.payu_cards_placeholder
                )
                // When apiLayer is null, no fetch happens and the issuer icon keeps whatever it
                // already showed.
                val apiLayer = SdkUiInitializer.apiLayer
                apiLayer?.getImageForPaymentOption(request, object : OnFetchImageListener {
                    override fun onImageGenerated(bitmap: Bitmap?) {
                        // Runs whenever the fetch completes and writes into the holder captured at
                        // bind time.
                        holder.issuerIcon.setImageBitmap(bitmap)
                    }
                })
                 // Delete mode takes priority: it disables row selection and turns the arrow into
                 // a delete icon, which the arrow click handler then acts on.
                 if (deleteMode) {

                    holder.bankDownText.visibility = View.GONE
                    holder.offerText.visibility = View.GONE
                    holder.otherOptionLayout!!.isEnabled = false
                    holder.arrowIcon.setImageResource(R.drawable.payu_delete)

                } else if (mData[position].isBankDown) {

                    holder.bankDownText.visibility = View.GONE
                    // Requires a non-null context. It re-renders the already formatted card number
                    // with an added icon.
                    PayuUiUtils.setTextWithIcon(
                        context!!,
                        holder.cardNumber.text.toString(),
                        R.drawable.ic_frame,
                        holder.cardNumber
                    )
                    holder.offerText.visibility = View.GONE
                    // A disabled row layout is how bank-down cards stop being selectable, along
                    // with the greyed views below.
                    holder.otherOptionLayout!!.isEnabled = false
                    PayuUiUtils.disableView(holder.issuerIcon)
                    PayuUiUtils.disableView(holder.bankName)
                    PayuUiUtils.disableView(holder.schemeText)
                    PayuUiUtils.disableView(holder.arrowIcon)

                } else if (mData[position].isOfferAvailable) {

                    holder.bankDownText.visibility = View.GONE
                    holder.offerText.visibility = View.VISIBLE
                    holder.otherOptionLayout!!.isEnabled = true
                    // Explicitly restores full alpha and enabled state on each view, so a holder
                    // styled earlier by another branch appears active again.
                    holder.issuerIcon.alpha = 1f
                    holder.issuerIcon.isEnabled = true
                    holder.bankName.alpha = 1f
                    holder.bankName.isEnabled = true
                    holder.schemeText.alpha = 1f
                    holder.schemeText.isEnabled = true
                    holder.arrowIcon.alpha = 1f
                    holder.arrowIcon.isEnabled = true
                } else {

                    holder.bankDownText.visibility = View.GONE
                    holder.offerText.visibility = View.GONE
                    // Same restoration as the offer branch, but with the offer text hidden.
                    holder.otherOptionLayout.isEnabled = true
                    holder.issuerIcon.alpha = 1f
                    holder.issuerIcon.isEnabled = true
                    holder.bankName.alpha = 1f
                    holder.bankName.isEnabled = true
                    holder.schemeText.alpha = 1f
                    holder.schemeText.isEnabled = true
                    holder.arrowIcon.alpha = 1f
                    holder.arrowIcon.isEnabled = true
                }
            }
            else -> holder.schemeText.visibility = View.GONE
        }
    }

    /**
     * 卡片删除监听器接口
     */
    interface CardDeleteListener {
        /**
         * Called only from the arrow click in delete mode, with the adapter position and the row's
         * first option detail.
         */
        fun onCardDelete(position: Int, option: SavedCardOption)
    }
}
