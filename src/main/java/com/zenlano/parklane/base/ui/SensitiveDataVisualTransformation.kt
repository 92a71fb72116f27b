/*
 * Masks text field values for display while leaving the stored value untouched, so editing still
 * works on the real text.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.zenlano.parklane.util.Extension

class SensitiveDataVisualTransformation :VisualTransformation{
    override fun filter(text: AnnotatedString): TransformedText {
        val content = text.text
        // Only values longer than three characters are masked
        return if (content.length > 3) {
            // The masked string replaces only what is drawn, and the field's state keeps the
            // unmasked content.
            val masked = Extension.toMobileSensitiveStyle(content)
            // OffsetMapping.Identity maps each cursor offset to the same index in the displayed
            // text.
            TransformedText(
                text = AnnotatedString(masked),
                offsetMapping = OffsetMapping.Identity
            )
        } else {
            // Values of three characters or fewer are shown as typed.
            TransformedText(
                text = text,
                offsetMapping = OffsetMapping.Identity
            )
        }
    }
}
