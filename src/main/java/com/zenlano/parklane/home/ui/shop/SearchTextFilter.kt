package com.zenlano.parklane.home.ui.shop

class SearchTextFilter(
    val onValueChange: (String) -> Unit
) : Function1<String, Unit> {
    /**
     * A rejected edit is dropped and the field keeps its previous text. For example, "a b" fails
     * on the space, while "" passes.
     */
    override fun invoke(newValue: String) {
        // Accept only letters, digits, dots and hyphens, at most 50 characters
        if (Regex("^[\\p{L}\\p{N}.-]*$").matches(newValue) &&
            newValue.length <= 50
        ) {
            this.onValueChange(newValue)
        }
    }
}
