// Stand-in for the PayU CheckoutPro UI SDK's card form callback (billing service, no public
// registry): what the input formatters report a field's new text to.
package ui.observers

interface AddCardView {
    fun onInputChanged(value: String, id: Int)
}
