/*
 * Renders one line of Compose text made of a value and an optional unit. It is colored as selected
 * when its index matches the selected index. The method tracks which arguments changed so it can
 * skip redrawing, and it registers itself to be re-run when its scope restarts.
 */
package com.zenlano.parklane.base.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.zenlano.parklane.R;
import com.zenlano.parklane.base.style.TypeKt;
import com.zenlano.parklane.util.Extension;

import kotlin.Unit;
import kotlin.text.StringsKt__StringsKt;

import org.jetbrains.annotations.Nullable;

public final class TextWithUnitKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextWithUnit(final int index, final int selectedIndex, @Nullable final String text,
            @Nullable String unit, @Nullable Composer composer, final int changed, final int defaults) {
        String unitText;
        // Collects per-parameter flags into 3-bit slots: index, selectedIndex, text and unit at
        // shifts 0, 3, 6 and 9. Within a slot, the lower bit means unchanged and the upper bit
        // means changed.
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(1282438308);
        // A defaulted parameter gets both slot bits (6, 48, 384, 3072); otherwise the slot is
        // filled from the composer's own comparison only when the caller left it empty.
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= startRestartGroup.changed(index) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(selectedIndex) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(text) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            unitText = unit;
        } else {
            unitText = unit;
            if ((changed & 3072) == 0) {
                dirty |= startRestartGroup.changed(unitText) ? 2048 : 1024;
            }
        }
        // Mask 1171 keeps each slot's unchanged bit plus bit 0. For example, with all four
        // unchanged the result is 2+16+128+1024 = 1170 and the group is skipped. If index changes,
        // its slot holds 4 instead of 2, the value drops to 1168, and the text is redrawn.
        if ((dirty & 1171) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // the unit defaults to none
            if ((defaults & 8) != 0) {
                unitText = null;
            }
            // Tracing starts only while a trace is running and is closed by the matching
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1282438308, dirty, -1, "com.zenlano.parklane.base.ui.TextWithUnit (TextWithUnit.kt:10)");
            }
            // Only the row whose index equals selectedIndex uses neutral; every other row uses
            // neutral_60.
            int colorId = index == selectedIndex ? R.color.neutral : R.color.neutral_60;
            String displayed = text;
            // A null text shows as empty, and a null or blank unit is ignored. For example, "12"
            // with "km" gives "12 km", and "12" with "  " stays "12".
            if (text == null) {
                displayed = "";
            } else if (unitText != null && !StringsKt__StringsKt.isBlank(unitText)) {
                displayed = text + " " + unitText;
            }
            // The text is drawn with the resolved color and a style built from
            // TypeKt.getNotoSans().
            TextKt.Text__4IGK_g(displayed, null, ColorResources_androidKt.colorResource(colorId, startRestartGroup, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Extension.INSTANCE.h8(TypeKt.getNotoSans()), startRestartGroup, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // With no restart scope there is nothing to re-run later, so the method ends here.
        if (endRestartGroup == null) {
            return;
        }
        // The unit is captured after defaulting; since defaults is passed again on restart, a
        // defaulted unit stays null.
        final String unitArg = unitText;
        endRestartGroup.updateScope((restartComposer, force) -> TextWithUnit$lambda$0(index, selectedIndex, text, unitArg, changed, defaults, restartComposer, force));
    }

    /**
     * Re-runs TextWithUnit with the same arguments. Setting the lowest bit of changed makes the
     * 1171 mask test fail, which forces the body to run.
     */
    public static final Unit TextWithUnit$lambda$0(int index, int selectedIndex, String text, String unit, int changed, int defaults, Composer composer, int force) {
        TextWithUnit(index, selectedIndex, text, unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
