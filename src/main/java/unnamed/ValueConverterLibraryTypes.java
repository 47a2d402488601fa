package unnamed;

/**
 * What ValueConverter's library cases (compose's vector converters, which the real animation
 * library runs itself) need and Java cannot name: the boxing of Compose's packed value classes
 * (Offset, Size, DpOffset, IntOffset, IntSize), whose box-impl is synthetic and hyphenated.
 */
final class ValueConverterLibraryTypes {
    private ValueConverterLibraryTypes() {
    }

    /** type's box-impl: the packed value boxed as type. */
    static <T> T box(Class<T> type, long packed) {
        return type.cast(LibraryHandles.call(LibraryHandles.method(type, "box-impl", long.class), packed));
    }
}
