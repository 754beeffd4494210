/*
 * Packs a field number with a three-bit wire type into one tag integer and reads the type back
 * from the low three bits.
 */
package unnamed;

/**
 * <p>Used for packing and unpacking bits</p>
 *
 *
 */
public final class BitPacker {
    private BitPacker() {
        
    }
    public static int getLowBits(final int tag) {
        return tag & 0x7;
    }
    public static int pack(final int fieldNumber, final int wireType) {
        return fieldNumber << 3 | wireType;
    }
}
