/*
 * Shows saved cards in a RecyclerView, allows one selected card at a time and collects a CVV for
 * it. setCards replaces the list and redraws it. Each bind fills the labels, the brand icon and
 * the selection state from the card at the holder's current position. It also wires a click that
 * moves the selection and attaches a CVV watcher. Selection and the typed CVV are stored on the
 * Card objects themselves, and both events are reported through SavedCardListener.
 */
package com.zenderia.infinity.addCard.helper.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenderia.infinity.R
import com.zenderia.infinity.addCard.helper.interfaces.SavedCardListener
import com.zenderia.infinity.addCard.helper.model.savedcards.Card
import com.zenderia.infinity.databinding.SavedCardItemBinding

class CardListAdapter(private val listener: SavedCardListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setCards copies the entries into this list, so later changes to the caller's list don't
     * alter what is shown, but the Card objects are shared and their isCardSelected and cardCvv
     * fields are changed here.
     */
    private var cards: MutableList<Card> = mutableListOf()

    fun setCards(list: List<Card>) {
        this.cards.clear()
        this.cards.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * cvvWatcher remembers the watcher last attached to this row's CVV field, so the next bind can
     * detach it before attaching a new one.
     */
    class CardViewHolder(val binding: SavedCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var cvvWatcher: TextWatcher? = null
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CardViewHolder(SavedCardItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCard(holder as CardViewHolder, position)
    }

    /**
     * Any code other than CC or DC gives an empty string, which bindCard treats as having no mode
     * label.
     */
    fun getModeLabel(mode: String): String {
        return when (mode) {
            "CC" -> "CREDIT CARD"
            "DC" -> "DEBIT CARD"
            else -> ""
        }
    }

    fun bindCard(holder: CardViewHolder, index: Int) {
        // The holder's live position is used instead of index; a negative value means the holder
        // is not bound to an item, and then nothing is filled in.
        val position = holder.absoluteAdapterPosition
        if (position >= 0) {
            val card = cards.get(position)
            card.cardNo?.let { holder.binding.cardNameText.text = it }
            card.nameOnCard?.let { holder.binding.cardNumberText.text = it }
            card.cardMode?.let {
                val mode = getModeLabel(it)
                // For example, bank "City" with mode "CC" shows "City Bank | CREDIT CARD". An
                // empty bank shows only "CREDIT CARD", and an unknown mode shows empty text even
                // when a bank is set.
                card.issuingBank.orEmpty().let { bank ->
                    if (bank.isNotEmpty() && mode.isNotEmpty())
                        holder.binding.bankNameText.text = "$bank Bank | $mode"
                    else holder.binding.bankNameText.text = mode
                }
            }
            // An unlisted or missing brand shows no image.
            holder.binding.masterCardImage.setImageDrawable(null)
            card.cardBrand?.let {
                when (it) {
                    "VISA" -> holder.binding.masterCardImage.setImageResource(R.drawable.ic_visa)
                    "MAST" -> holder.binding.masterCardImage.setImageResource(R.drawable.ic_mastercard)
                    "AMEX" -> holder.binding.masterCardImage.setImageResource(R.drawable.ic_amex)
                    "MAES" -> holder.binding.masterCardImage.setImageResource(R.drawable.ic_maestro)
                    "DINER" -> holder.binding.masterCardImage.setImageResource(R.drawable.ic_diners)
                    "RUPAY" -> holder.binding.masterCardImage.setImageResource(R.drawable.ic_rupay)
                }
            }

            // Clearing the field here still triggers the previous watcher, because it is only
            // removed further down; its afterTextChanged ignores empty text.
            if (card.isCardSelected) {
                holder.binding.checkImage.setImageResource(R.drawable.ic_tick)
                holder.binding.cvvInput.setText("")
                holder.binding.cvvInput.requestFocus()
                holder.binding.cvvInput.visibility = View.VISIBLE
            } else {
                holder.binding.checkImage.setImageResource(R.drawable.ic_circle)
                // INVISIBLE rather than GONE keeps each row the same height whether or not it is
                // selected.
                holder.binding.cvvInput.visibility = View.INVISIBLE
            }

            // Clearing every card's flag before setting this one keeps at most one card selected.
            // The full redraw then updates the tick and CVV visibility on every row, and the
            // listener receives the position at click time.
            holder.binding.cardBackLayout.setOnClickListener { view ->
                cards.forEach { mCard ->
                    mCard.isCardSelected = false
                }
                card.isCardSelected = true
                notifyDataSetChanged()
                listener.onCardSelected(card, holder.absoluteAdapterPosition)
            }

            // Each bind replaces the previous watcher, so the field only writes to the bound card.
            holder.cvvWatcher?.let { holder.binding.cvvInput.removeTextChangedListener(it) }
            // The new watcher keeps the card and position from this bind, so text typed later goes
            // to that card even if the list changes in the meantime.
            holder.cvvWatcher = CardCvvWatcher(
                card,
                position, this@CardListAdapter
            )
            holder.binding.cvvInput.addTextChangedListener(holder.cvvWatcher)

        }
    }


    class CardCvvWatcher(
        private val card: Card,
        private val position: Int,
        private val adapter: CardListAdapter
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Only non-empty text is stored and reported; emptying the field leaves the last cardCvv
         * on the card and does not notify the listener.
         */
        override fun afterTextChanged(editable: Editable?) {
            editable?.takeIf { it.isNotEmpty() }?.let {
                card.cardCvv = it.toString()
                adapter.listener.onCardAction(editable.toString(), card, this.position)
            }
        }
    }

}
