/*
 * Produces the saved form of many value types, chosen by kind. The first argument is an SaverScope scope
 * passed along to nested SaversKt.save calls, and the second is the value to save. Simple kinds return one
 * field as it is. Composite kinds save each field with its own saver from Savers or bs2 and collect
 * the results through CollectionsKt.arrayListOf in a fixed slot order. The highest kinds return an argument unchanged
 * or null.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import unnamed.SaverFactoryLibraryTypes.Savers;
import unnamed.SaverFactoryLibraryTypes.TextFieldScrollerPosition;
import unnamed.SaverFactoryLibraryTypes.bs2;
import unnamed.SaverFactoryLibraryTypes.dl2;
import unnamed.SaverFactoryLibraryTypes.dx0;
import unnamed.SaverFactoryLibraryTypes.gx0;
import unnamed.SaverFactoryLibraryTypes.hx0;
import unnamed.SaverFactoryLibraryTypes.l02;
import unnamed.SaverFactoryLibraryTypes.m02;
import unnamed.SaverFactoryLibraryTypes.s60;
import unnamed.SaverFactoryLibraryTypes.sw;
import unnamed.SaverFactoryLibraryTypes.te2;
import unnamed.SaverFactoryLibraryTypes.tg1;
import unnamed.SaverFactoryLibraryTypes.vd2;
import unnamed.SaverFactoryLibraryTypes.wd2;
import unnamed.SaverFactoryLibraryTypes.yj2;

public final class SaverFactory implements Function2 {
    public final int kind;

    public SaverFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SaverScope listSaver = (SaverScope) obj;
                // Kinds 0, 1, 2, 4, 8, 9 and 11 save a wrapper by returning its a field as it is.
                return ((hx0) obj2).a;
            case 1:
                SaverScope listSaver2 = (SaverScope) obj;
                return ((gx0) obj2).a;
            case 2:
                SaverScope listSaver3 = (SaverScope) obj;
                dl2 it = (dl2) obj2;
                return it.a;
            case 3:
                SaverScope listSaver4 = (SaverScope) obj;
                ParagraphStyle listSaver5 = (ParagraphStyle) obj2;
                // The slot index is the only link between a saved entry and its field, so
                // reordering these lines changes the saved layout. Fields a, b, c, g and h are
                // first rewrapped in va2, ub2, ne2, dx0 and vk0 before their savers see them.
                Object[] objArr = new Object[9];
                objArr[0] = SaversKt.save(UiCalls.getTextAlign(listSaver5), Savers.TextAlignSaver, listSaver4);
                objArr[1] = SaversKt.save(UiCalls.getTextDirection(listSaver5), Savers.TextDirectionSaver, listSaver4);
                objArr[2] = SaversKt.save(UiCalls.getLineHeight(listSaver5), Savers.TextUnitSaver, listSaver4);
                objArr[3] = SaversKt.save(listSaver5.getTextIndent(), Savers.TextIndentSaver, listSaver4);
                objArr[4] = SaversKt.save(listSaver5.getPlatformStyle(), Savers.PlatformParagraphStyleSaver, listSaver4);
                objArr[5] = SaversKt.save(listSaver5.getLineHeightStyle(), Savers.LineHeightStyleSaver, listSaver4);
                objArr[6] = SaversKt.save(UiCalls.getLineBreak(listSaver5), Savers.LineBreakSaver, listSaver4);
                objArr[7] = SaversKt.save(UiCalls.getHyphens(listSaver5), Savers.HyphensSaver, listSaver4);
                objArr[8] = SaversKt.save(listSaver5.getTextMotion(), Savers.TextMotionSaver, listSaver4);
                return CollectionsKt.arrayListOf(objArr);
            case 4:
                SaverScope listSaver6 = (SaverScope) obj;
                return ((yj2) obj2).a;
            case 5:
                SaverScope listSaver7 = (SaverScope) obj;
                SpanStyle listSaver8 = (SpanStyle) obj2;
                Object[] objArr2 = new Object[14];
                // Field a is reduced through b() and wrapped in no. Slots 5 and 6 bypass savers:
                // slot 5 is always -1, and slot 6 holds g unchanged.
                objArr2[0] = SaversKt.save(UiCalls.getColor(listSaver8), Savers.ColorSaver, listSaver7);
                objArr2[1] = SaversKt.save(UiCalls.getFontSize(listSaver8), Savers.TextUnitSaver, listSaver7);
                objArr2[2] = SaversKt.save(listSaver8.getFontWeight(), Savers.FontWeightSaver, listSaver7);
                objArr2[3] = SaversKt.save(UiCalls.getFontStyle(listSaver8), Savers.FontStyleSaver, listSaver7);
                objArr2[4] = SaversKt.save(UiCalls.getFontSynthesis(listSaver8), Savers.FontSynthesisSaver, listSaver7);
                objArr2[5] = -1;
                objArr2[6] = listSaver8.getFontFeatureSettings();
                objArr2[7] = SaversKt.save(UiCalls.getLetterSpacing(listSaver8), Savers.TextUnitSaver, listSaver7);
                objArr2[8] = SaversKt.save(UiCalls.getBaselineShift(listSaver8), Savers.BaselineShiftSaver, listSaver7);
                objArr2[9] = SaversKt.save(listSaver8.getTextGeometricTransform(), Savers.TextGeometricTransformSaver, listSaver7);
                objArr2[10] = SaversKt.save(listSaver8.getLocaleList(), Savers.LocaleListSaver, listSaver7);
                objArr2[11] = SaversKt.save(UiCalls.getBackground(listSaver8), Savers.ColorSaver, listSaver7);
                objArr2[12] = SaversKt.save(listSaver8.getTextDecoration(), Savers.TextDecorationSaver, listSaver7);
                objArr2[13] = SaversKt.save(listSaver8.getShadow(), Savers.ShadowSaver, listSaver7);
                return CollectionsKt.arrayListOf(objArr2);
            case 6:
                SaverScope listSaver9 = (SaverScope) obj;
                TextLinkStyles listSaver10 = (TextLinkStyles) obj2;
                Object[] objArr3 = new Object[4];
                // All four fields go through the same Savers.SpanStyleSaver saver.
                objArr3[0] = SaversKt.save(listSaver10.getStyle(), Savers.SpanStyleSaver, listSaver9);
                objArr3[1] = SaversKt.save(listSaver10.getFocusedStyle(), Savers.SpanStyleSaver, listSaver9);
                objArr3[2] = SaversKt.save(listSaver10.getHoveredStyle(), Savers.SpanStyleSaver, listSaver9);
                objArr3[3] = SaversKt.save(listSaver10.getPressedStyle(), Savers.SpanStyleSaver, listSaver9);
                return CollectionsKt.arrayListOf(objArr3);
            case 7:
                SaverScope listSaver11 = (SaverScope) obj;
                tg1 listSaver12 = (tg1) obj2;
                Object[] objArr4 = new Object[2];
                objArr4[0] = listSaver12.a;
                // Field a is stored raw, while b is wrapped in s60 and saved with bs2.x.
                objArr4[1] = SaversKt.save(new s60(listSaver12.b), bs2.x, listSaver11);
                return CollectionsKt.arrayListOf(objArr4);
            case 8:
                SaverScope listSaver13 = (SaverScope) obj;
                return ((s60) obj2).a;
            case 9:
                SaverScope listSaver14 = (SaverScope) obj;
                return ((dx0) obj2).a;
            case 10:
                SaverScope listSaver15 = (SaverScope) obj;
                wd2 it2 = (wd2) obj2;
                Object[] objArr5 = new Object[2];
                // Field a is wrapped in vd2 and saved with bs2.A, while b is stored raw.
                objArr5[0] = SaversKt.save(new vd2(it2.a), bs2.A, listSaver15);
                objArr5[1] = it2.b;
                return CollectionsKt.arrayListOf(objArr5);
            case 11:
                SaverScope listSaver16 = (SaverScope) obj;
                return ((vd2) obj2).a;
            case 12:
                SaverScope listSaver17 = (SaverScope) obj;
                // Saves the current h() result of field a, a snapshot rather than the holder
                // itself.
                return FoundationCalls.value((ScrollState) obj2).getIntValue();
            case 13:
                SaverScope listSaver18 = (SaverScope) obj;
                // Reads the current value held in c.g and casts it to m02.
                return (m02) ((l02) obj2).c.g.getValue();
            case 14:
                SaverScope listSaver19 = (SaverScope) obj;
                TextFieldScrollerPosition orientedState = (TextFieldScrollerPosition) obj2;
                // Saves a two-element result from listOf: the getFloatValue() value of offset, and whether orientation
                // currently holds Orientation.Vertical.
                return CollectionsKt.listOf(orientedState.offset$delegate.getFloatValue(), ((Orientation) orientedState.orientation$delegate.getValue()) == Orientation.Vertical);
            case 15:
                sw context = (sw) obj2;
                // Kind 15 returns the first argument unchanged; the second argument is only cast
                // to sw.
                return obj;
            case 16:
                // Kind 16 always returns null; a non-null first argument leads to a call to classCast()
                // first.
                if (obj == null) {
                    sw nullContext = (sw) obj2;
                } else {
                    CoroutineErrors.classCast();
                }
                return null;
            default:
                // Every kind above 16 casts the first argument to te2 and returns it unchanged.
                te2 value = (te2) obj;
                sw otherContext = (sw) obj2;
                return value;
        }
    }
}
