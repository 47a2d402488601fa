/*
 * Builds a fixed table of thirty converter objects once, in the static initializer, and offers a
 * helper that saves a value through a Compose Saver. Each entry pairs a source object with an
 * accessor. The source is an IndexedSupplier, a SaverFactory or LambdaBlocks.variantNine, and the
 * accessor is an IndexedAccessor, an IndexedFunction or Encoding.INSTANCE. Each pair is wrapped
 * either in a Converter, always built with the leading argument 23, or in a DualInvoker. Entries
 * differ only in which classes and integer arguments they combine. Every field is assigned inside
 * the static block, so each is set before any caller can read it.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import unnamed.ConverterTableLibraryTypes.Converter;
import unnamed.ConverterTableLibraryTypes.Encoding;
import unnamed.ConverterTableLibraryTypes.IndexedAccessor;
import unnamed.ConverterTableLibraryTypes.IndexedFunction;
import unnamed.ConverterTableLibraryTypes.IndexedSupplier;

/**
 * Being abstract, it cannot be instantiated; all its members are static.
 */
public abstract class ConverterTable {
    /**
     * Built from IndexedSupplier(13) and IndexedAccessor(7) in the static block; like every field
     * here it is assigned exactly once there.
     */
    public static final Converter converter01;

    public static final Converter converter02;

    public static final Converter converter03;

    public static final Converter converter04;

    public static final Converter converter05;

    public static final Converter converter06;

    public static final Converter converter07;

    public static final Converter converter08;

    public static final Converter converter09;

    public static final Converter converter10;

    public static final Converter converter11;

    public static final Converter converter12;

    public static final Converter converter13;

    public static final Converter converter14;

    public static final Converter converter15;

    /**
     * Typed DualInvoker rather than Converter, as are converter17 to 19, 22 to 24 and 28 to 30;
     * these wrap their pair without the leading 23 argument.
     */
    public static final DualInvoker converter16;

    public static final DualInvoker converter17;

    public static final DualInvoker converter18;

    public static final DualInvoker converter19;

    public static final Converter converter20;

    public static final Converter converter21;

    public static final DualInvoker converter22;

    public static final DualInvoker converter23;

    public static final DualInvoker converter24;

    public static final Converter converter25;

    public static final Converter converter26;

    public static final Converter converter27;

    public static final DualInvoker converter28;

    public static final DualInvoker converter29;

    public static final DualInvoker converter30;

    static {
        // Construction runs top to bottom in one pass; each step makes a fresh source and accessor
        // and hands both to one wrapper, so no helper created here is passed to more than one
        // wrapper.
        IndexedSupplier indexedSupplier01;
        // IndexedSupplier arguments across the block cover 6 through 29, each used once.
        indexedSupplier01 = new IndexedSupplier(6);
        IndexedFunction indexedFunction01;
        indexedFunction01 = new IndexedFunction(25);
        new Converter(23, indexedSupplier01, indexedFunction01);
        IndexedSupplier indexedSupplier02;
        indexedSupplier02 = new IndexedSupplier(13);
        IndexedAccessor indexedAccessor01;
        indexedAccessor01 = new IndexedAccessor(7);
        converter01 = new Converter(23, indexedSupplier02, indexedAccessor01);
        IndexedSupplier indexedSupplier03;
        indexedSupplier03 = new IndexedSupplier(25);
        IndexedAccessor indexedAccessor02;
        indexedAccessor02 = new IndexedAccessor(19);
        converter02 = new Converter(23, indexedSupplier03, indexedAccessor02);
        // SaverFactory takes the source role here and in converter04, 07, 08, 09, 29 and 30; its
        // arguments 0 through 6 are each used once across the block.
        SaverFactory saverFactory01;
        saverFactory01 = new SaverFactory(2);
        IndexedAccessor indexedAccessor03;
        indexedAccessor03 = new IndexedAccessor(21);
        converter03 = new Converter(23, saverFactory01, indexedAccessor03);
        SaverFactory saverFactory02;
        saverFactory02 = new SaverFactory(4);
        IndexedAccessor indexedAccessor04;
        indexedAccessor04 = new IndexedAccessor(22);
        converter04 = new Converter(23, saverFactory02, indexedAccessor04);
        IndexedSupplier indexedSupplier04;
        indexedSupplier04 = new IndexedSupplier(11);
        IndexedAccessor indexedAccessor05;
        indexedAccessor05 = new IndexedAccessor(4);
        converter05 = new Converter(23, indexedSupplier04, indexedAccessor05);
        IndexedSupplier indexedSupplier05;
        indexedSupplier05 = new IndexedSupplier(22);
        IndexedAccessor indexedAccessor06;
        indexedAccessor06 = new IndexedAccessor(15);
        converter06 = new Converter(23, indexedSupplier05, indexedAccessor06);
        SaverFactory saverFactory03;
        saverFactory03 = new SaverFactory(3);
        IndexedAccessor indexedAccessor07;
        indexedAccessor07 = new IndexedAccessor(23);
        converter07 = new Converter(23, saverFactory03, indexedAccessor07);
        SaverFactory saverFactory04;
        saverFactory04 = new SaverFactory(5);
        IndexedAccessor indexedAccessor08;
        indexedAccessor08 = new IndexedAccessor(24);
        converter08 = new Converter(23, saverFactory04, indexedAccessor08);
        SaverFactory saverFactory05;
        saverFactory05 = new SaverFactory(6);
        IndexedFunction indexedFunction02;
        indexedFunction02 = new IndexedFunction(24);
        // converter09 and converter10 to converter13 take an IndexedFunction as accessor instead
        // of an IndexedAccessor, with arguments 24 and 26 to 29.
        converter09 = new Converter(23, saverFactory05, indexedFunction02);
        IndexedSupplier indexedSupplier06;
        indexedSupplier06 = new IndexedSupplier(7);
        IndexedFunction indexedFunction03;
        indexedFunction03 = new IndexedFunction(26);
        converter10 = new Converter(23, indexedSupplier06, indexedFunction03);
        IndexedSupplier indexedSupplier07;
        indexedSupplier07 = new IndexedSupplier(8);
        IndexedFunction indexedFunction04;
        indexedFunction04 = new IndexedFunction(27);
        converter11 = new Converter(23, indexedSupplier07, indexedFunction04);
        IndexedSupplier indexedSupplier08;
        indexedSupplier08 = new IndexedSupplier(9);
        IndexedFunction indexedFunction05;
        indexedFunction05 = new IndexedFunction(28);
        converter12 = new Converter(23, indexedSupplier08, indexedFunction05);
        IndexedSupplier indexedSupplier09;
        indexedSupplier09 = new IndexedSupplier(10);
        IndexedFunction indexedFunction06;
        indexedFunction06 = new IndexedFunction(29);
        converter13 = new Converter(23, indexedSupplier09, indexedFunction06);
        IndexedSupplier indexedSupplier10;
        indexedSupplier10 = new IndexedSupplier(12);
        IndexedAccessor indexedAccessor09;
        // IndexedAccessor arguments 0 through 24 each appear exactly once in the block, so no two
        // entries share an accessor index.
        indexedAccessor09 = new IndexedAccessor(0);
        converter14 = new Converter(23, indexedSupplier10, indexedAccessor09);
        IndexedSupplier indexedSupplier11;
        indexedSupplier11 = new IndexedSupplier(14);
        IndexedAccessor indexedAccessor10;
        indexedAccessor10 = new IndexedAccessor(1);
        new Converter(23, indexedSupplier11, indexedAccessor10);
        IndexedSupplier indexedSupplier12;
        indexedSupplier12 = new IndexedSupplier(15);
        IndexedAccessor indexedAccessor11;
        indexedAccessor11 = new IndexedAccessor(2);
        converter15 = new Converter(23, indexedSupplier12, indexedAccessor11);
        // converter16 is the only entry built from existing static instances,
        // LambdaBlocks.variantNine and Encoding.INSTANCE, rather than helpers constructed on the
        // spot.
        LambdaBlocks variantNine;
        variantNine = LambdaBlocks.variantNine;
        Encoding encoding;
        encoding = Encoding.INSTANCE;
        // Fields typed DualInvoker only receive DualInvoker instances, and Converter-typed fields
        // only receive Converter instances, so each field's declared type matches its wrapper.
        converter16 = new DualInvoker(variantNine, encoding);
        IndexedSupplier indexedSupplier13;
        indexedSupplier13 = new IndexedSupplier(16);
        IndexedAccessor indexedAccessor12;
        indexedAccessor12 = new IndexedAccessor(3);
        converter17 = new DualInvoker(indexedSupplier13, indexedAccessor12);
        IndexedSupplier indexedSupplier14;
        indexedSupplier14 = new IndexedSupplier(17);
        IndexedAccessor indexedAccessor13;
        indexedAccessor13 = new IndexedAccessor(5);
        converter18 = new DualInvoker(indexedSupplier14, indexedAccessor13);
        IndexedSupplier indexedSupplier15;
        indexedSupplier15 = new IndexedSupplier(18);
        IndexedAccessor indexedAccessor14;
        indexedAccessor14 = new IndexedAccessor(6);
        converter19 = new DualInvoker(indexedSupplier15, indexedAccessor14);
        IndexedSupplier indexedSupplier16;
        indexedSupplier16 = new IndexedSupplier(19);
        IndexedAccessor indexedAccessor15;
        indexedAccessor15 = new IndexedAccessor(8);
        // converter20 and converter21 go back to the Converter wrapper between two DualInvoker
        // runs, matching their declared field types.
        converter20 = new Converter(23, indexedSupplier16, indexedAccessor15);
        IndexedSupplier indexedSupplier17;
        indexedSupplier17 = new IndexedSupplier(20);
        IndexedAccessor indexedAccessor16;
        indexedAccessor16 = new IndexedAccessor(9);
        converter21 = new Converter(23, indexedSupplier17, indexedAccessor16);
        IndexedSupplier indexedSupplier18;
        indexedSupplier18 = new IndexedSupplier(21);
        IndexedAccessor indexedAccessor17;
        indexedAccessor17 = new IndexedAccessor(10);
        converter22 = new DualInvoker(indexedSupplier18, indexedAccessor17);
        IndexedSupplier indexedSupplier19;
        indexedSupplier19 = new IndexedSupplier(23);
        IndexedAccessor indexedAccessor18;
        indexedAccessor18 = new IndexedAccessor(11);
        converter23 = new DualInvoker(indexedSupplier19, indexedAccessor18);
        IndexedSupplier indexedSupplier20;
        indexedSupplier20 = new IndexedSupplier(24);
        IndexedAccessor indexedAccessor19;
        indexedAccessor19 = new IndexedAccessor(12);
        converter24 = new DualInvoker(indexedSupplier20, indexedAccessor19);
        IndexedSupplier indexedSupplier21;
        indexedSupplier21 = new IndexedSupplier(26);
        IndexedAccessor indexedAccessor20;
        indexedAccessor20 = new IndexedAccessor(13);
        converter25 = new Converter(23, indexedSupplier21, indexedAccessor20);
        IndexedSupplier indexedSupplier22;
        indexedSupplier22 = new IndexedSupplier(27);
        IndexedAccessor indexedAccessor21;
        indexedAccessor21 = new IndexedAccessor(14);
        converter26 = new Converter(23, indexedSupplier22, indexedAccessor21);
        IndexedSupplier indexedSupplier23;
        indexedSupplier23 = new IndexedSupplier(28);
        IndexedAccessor indexedAccessor22;
        indexedAccessor22 = new IndexedAccessor(16);
        converter27 = new Converter(23, indexedSupplier23, indexedAccessor22);
        IndexedSupplier indexedSupplier24;
        indexedSupplier24 = new IndexedSupplier(29);
        IndexedAccessor indexedAccessor23;
        indexedAccessor23 = new IndexedAccessor(17);
        converter28 = new DualInvoker(indexedSupplier24, indexedAccessor23);
        SaverFactory saverFactory06;
        saverFactory06 = new SaverFactory(0);
        IndexedAccessor indexedAccessor24;
        indexedAccessor24 = new IndexedAccessor(18);
        // The class is usable only after this whole block completes; an exception thrown by any
        // constructor here fails initialization of the class as a whole.
        converter29 = new DualInvoker(saverFactory06, indexedAccessor24);
        SaverFactory saverFactory07;
        saverFactory07 = new SaverFactory(1);
        IndexedAccessor indexedAccessor25;
        indexedAccessor25 = new IndexedAccessor(20);
        converter30 = new DualInvoker(saverFactory07, indexedAccessor25);
    }


/**
 * Saves object through target within context and returns the saved form. A null object skips the
 * saver entirely, and both that case and a saver returning null yield Boolean.FALSE, so the result
 * is never null. Example: passing null gives FALSE without calling target.
 */
public static final Object resolveOrFalse(Object object, Saver target, SaverScope context) {
    Object result = object == null ? null : target.save(context, object);
    if (result == null) {
        // Boolean.FALSE covers both null input and a null save result, so callers cannot tell the
        // two apart.
        return Boolean.FALSE;
    }
    return result;
}
	
}
