package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnit;

/**
 * What SaverFactory's save lambdas (Compose UI text's Savers, with some of foundation's and of
 * libraries not identified) reach that the served libraries keep private, or that could not be
 * identified. The savers are Compose UI's own where 1.9.0 has them; the copy comes from a Compose
 * that also has savers for TextAlign, TextDirection, Hyphens, FontStyle and FontSynthesis, which
 * 1.9.0 saves as they are. Types that keep their minified names were not identified; each holds
 * only the members the copy touches. Nothing in this build creates a SaverFactory (the real
 * libraries run their own lambdas; ConverterTable, which builds them, is only compiled too), so
 * these types only let the file compile.
 */
final class SaverFactoryLibraryTypes {
    private SaverFactoryLibraryTypes() {
    }

    /** The savers the copy saves values with. */
    static final class Savers {
        static Saver TextAlignSaver;
        static Saver TextDirectionSaver;
        static Saver HyphensSaver;
        static Saver FontStyleSaver;
        static Saver FontSynthesisSaver;
        static final Saver TextUnitSaver = SaversKt.getSaver(TextUnit.Companion);
        static final Saver TextIndentSaver = SaversKt.getSaver(TextIndent.Companion);
        static final Saver PlatformParagraphStyleSaver = Savers_androidKt.getSaver(PlatformParagraphStyle.Companion);
        static final Saver LineHeightStyleSaver = SaversKt.getSaver(LineHeightStyle.Companion);
        static final Saver LineBreakSaver = Savers_androidKt.getSaver(LineBreak.Companion);
        static final Saver TextMotionSaver = Savers_androidKt.getSaver(TextMotion.Companion);
        static final Saver ColorSaver = SaversKt.getSaver(Color.Companion);
        static final Saver FontWeightSaver = SaversKt.getSaver(FontWeight.Companion);
        static final Saver BaselineShiftSaver = SaversKt.getSaver(BaselineShift.Companion);
        static final Saver TextGeometricTransformSaver = SaversKt.getSaver(TextGeometricTransform.Companion);
        static final Saver LocaleListSaver = SaversKt.getSaver(LocaleList.Companion);
        static final Saver TextDecorationSaver = SaversKt.getSaver(TextDecoration.Companion);
        static final Saver ShadowSaver = SaversKt.getSaver(Shadow.Companion);
        static final Saver SpanStyleSaver = SaversKt.getSpanStyleSaver();

        private Savers() {
        }
    }

    /** Kinds 7 and 10: savers not identified. */
    static final class bs2 {
        static Saver x;
        static Saver A;

        private bs2() {
        }
    }

    /** Kind 14: TextFieldScrollerPosition's private offset and orientation states. */
    abstract static class TextFieldScrollerPosition {
        MutableFloatState offset$delegate;
        MutableState orientation$delegate;
    }

    /** Kinds 0, 1, 2 and 4: values saved as their one field. */
    abstract static class hx0 {
        Object a;
    }

    abstract static class gx0 {
        Object a;
    }

    abstract static class dl2 {
        Object a;
    }

    abstract static class yj2 {
        Object a;
    }

    /** Kinds 7 and 8: a pair whose second field is saved wrapped in s60. */
    abstract static class tg1 {
        Object a;
        Object b;
    }

    static final class s60 {
        final Object a;

        s60(Object a) {
            this.a = a;
        }
    }

    /** Kind 9: a value saved as its one field. */
    abstract static class dx0 {
        Object a;
    }

    /** Kinds 10 and 11: a pair whose first field is saved wrapped in vd2. */
    abstract static class wd2 {
        Object a;
        Object b;
    }

    static final class vd2 {
        final Object a;

        vd2(Object a) {
            this.a = a;
        }
    }

    /** Kind 13: a holder whose c holds the state g of a value m02. */
    abstract static class l02 {
        Inner c;

        abstract static class Inner {
            State g;
        }
    }

    abstract static class m02 {
    }

    /** Kinds 15, 16 and above: the values those kinds cast to. */
    abstract static class sw {
    }

    abstract static class te2 {
    }
}
