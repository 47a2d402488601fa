package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public final class ModelMapper implements ef0 {
    public final int selector;

    public ModelMapper(int selector) {
        this.selector = selector;
    }

    /**
     * The behaviour depends only on selector, which is fixed at construction. Each case expects
     * its own argument type, and a mismatched argument throws ClassCastException.
     */
    @Override
    public final Object i(Object arg) {
        switch (this.selector) {
            case 0:
                return new IntValue(((Integer)arg).intValue());
            case 1: {
                Flags flags = (Flags)arg;
                // True when flags is null or its mode is anything other than 2.
                return Boolean.valueOf(!(flags != null && flags.mode == 2));
            }
            case 2: {
                Writer writer = (Writer)arg;
                Key[] key = Keys.all;
                writer.put(KeyNames.MARKER, cj2.a);
                return cj2.a;
            }
            case 3: {
                long l = ((h91)arg).a;
                FloatPair vector;
                // Clearing both sign bits lets the marker match whatever the sign of either half,
                // and a match gives UNSPECIFIED. Otherwise the high 32 bits become first and the
                // low 32 become second.
                if ((l & 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    vector = new FloatPair(Float.intBitsToFloat(((int)(l >> 32))), Float.intBitsToFloat(((int)(l & 0xffffffffL))));
                } else {
                    vector = FloatPairDefaults.UNSPECIFIED;
                }
                return vector;
            }
            case 4: {
                FloatPair pair = (FloatPair)arg;
                // This is the inverse of case 3. The low half is masked because a negative int
                // would otherwise sign-extend and overwrite the upper 32 bits holding first.
                return new h91(((long)Float.floatToRawIntBits(pair.first)) << 32 | ((long)Float.floatToRawIntBits(pair.second)) & 0xffffffffL);
            }
            case 5: {
                RandomSource value = Randoms.DEFAULT;
                // nextInt(2147418112) returns 0 to 2147418111, so adding 65536 gives 65536 up to
                // Integer.MAX_VALUE without overflow.
                return Integer.valueOf((Randoms.generator.get().nextInt(2147418112)) + 65536);
            }
            case 6:
                return Boolean.valueOf(arg == null);
            case 7:
                return ValueFactory.create();
            case 8:
                return cj2.a;
            case 9: {
                Label label = (Label)arg;
                return label.name + ":" + label.value;
            }
            case 10: {
                // Locale.ROOT keeps the result the same whatever the device locale is.
                String upper = ((String)arg).toUpperCase(Locale.ROOT);
                return upper;
            }
            case 11: {
                ModelMapper defaultMapper = MapperDefaults.DEFAULT_MAPPER;
                return cj2.a;
            }
            case 12: {
                Writer writer2 = (Writer)arg;
                Key[] key2 = Keys.all;
                Key property = Keys.all[5];
                writer2.put(KeyNames.FLAG, Boolean.TRUE);
                return cj2.a;
            }
            case 13:
                return cj2.a;
            case 14:
                return cj2.a;
            case 15: {
                TextView view = new TextView((Context)arg);
                view.setText("Aa");
                view.setTextSize(18.0F);
                // 17 is Gravity.CENTER.
                view.setGravity(17);
                view.setIncludeFontPadding(false);
                return view;
            }
            case 16:
                return arg;
            case 17:
                return cj2.a;
            case 18: {
                hp1 layer = (hp1)arg;
                // Only the change to 1 sets the bit, so repeated calls leave e unchanged.
                if (layer.p != 1) {
                    layer.e |= 0x8000;
                    layer.p = 1;
                }
                return cj2.a;
            }
            case 19: {
                TextSelection text1 = (TextSelection)arg;
                String content = text1.value.text;
                int cursor = (int)(text1.selection & 0xffffffffL);
                int previousOffset;
                // With the cursor at 0 there is nothing before it, so the result is null. With no
                // finder, or a negative finder result, the step is one code point, so a surrogate
                // pair stays whole. A cursor at 5 after an emoji gives previousOffset 3 and a
                // delta of (2, 0).
                if (cursor > 0) {
                    BreakFinder finder = TextRangeUtils.breakFinder();
                    if (finder == null) {
                        previousOffset = Character.offsetByCodePoints(content, cursor, -1);
                    } else {
                        previousOffset = finder.preceding(content, cursor - 1);
                        if (previousOffset < 0) {
                            previousOffset = Character.offsetByCodePoints(content, cursor, -1);
                        }
                    }
                } else {
                    previousOffset = -1;
                }
                return previousOffset == -1 ? (RangeDelta)null : new RangeDelta((((int)(text1.selection & 0xffffffffL))) - previousOffset, 0);
            }
            case 20: {
                TextSelection text2 = (TextSelection)arg;
                // An offset of -1 yields null. Otherwise the delta spans from the cursor to the
                // next offset.
                int nextOffset = TextRangeUtils.followingOffset(text2.value.text, (int)(text2.selection & 0xffffffffL));
                return nextOffset == -1 ? (RangeDelta)null : new RangeDelta(0, nextOffset - ((((int)(text2.selection & 0xffffffffL)))));
            }
            case 21: {
                TextSelection text3 = (TextSelection)arg;
                // Cases 21 to 24 return the distance between the cursor and the stop, placed first
                // when the stop precedes the cursor and second when it follows. They return null
                // when there is no stop.
                Number stop3 = text3.precedingStop();
                return stop3 == null ? (RangeDelta)null : new RangeDelta((((int)(text3.selection & 0xffffffffL))) - stop3.intValue(), 0);
            }
            case 22: {
                TextSelection text4 = (TextSelection)arg;
                Number stop4 = text4.followingStop();
                return stop4 == null ? (RangeDelta)null : new RangeDelta(0, stop4.intValue() - ((((int)(text4.selection & 0xffffffffL)))));
            }
            case 23: {
                TextSelection text5 = (TextSelection)arg;
                Number stop5 = text5.precedingBreak();
                return stop5 == null ? (RangeDelta)null : new RangeDelta((((int)(text5.selection & 0xffffffffL))) - stop5.intValue(), 0);
            }
            case 24: {
                TextSelection text6 = (TextSelection)arg;
                Number stop6 = text6.followingBreak();
                return stop6 == null ? (RangeDelta)null : new RangeDelta(0, stop6.intValue() - ((((int)(text6.selection & 0xffffffffL)))));
            }
            case 25: {
                List list = (List)arg;
                // Expects list[0] to be a Float position and list[1] a Boolean, where true selects
                // Vertical.
                qb1 orientation = ((Boolean)list.get(1)).booleanValue() ? qb1.Vertical : qb1.Horizontal;
                return new ScrollerPosition(orientation, ((Float)(list.get(0))).floatValue());
            }
            case 26: {
                TimedTransition controller = (TimedTransition)arg;
                // Re-running the block under read observation may change duration, and only an
                // actual change triggers the adjustments below.
                long previousDuration = controller.duration;
                ((ReadObserver)Observation.observer.getValue()).observeReads(controller, Observation.onChanged, controller.block);
                long newDuration = controller.duration;
                if (previousDuration != newDuration) {
                    TransitionSegment segment = controller.current;
                    if (segment != null) {
                        // A segment already past the new duration cannot continue, so the
                        // controller resets.
                        if (segment.playTime > newDuration) {
                            controller.reset();
                        } else {
                            segment.totalDuration = newDuration;
                            if (segment.target == null) {
                                // The remaining time is recomputed from the completed fraction. A
                                // fraction of 0.25 with duration 400 leaves 300.
                                segment.remainingTime = MathExt.roundToLong((1.0 - segment.fraction.get(0)) * controller.duration);
                            }
                        }
                    } else if (newDuration != 0L) {
                        // With no current segment, only a nonzero new duration calls start.
                        controller.start();
                    }
                }
                return cj2.a;
            }
            case 27:
                ((ValueProvider)arg).get();
                return cj2.a;
            case 28:
                return new FloatValue(((Float)arg).floatValue());
            default:
                // Any selector above 28 reads the argument as an Integer and widens it to float.
                return new FloatValue((float)((Integer)arg).intValue());
        }
    }
}
