/*
 * Reads one entry table, the kind RootTable.getEntry wraps, with int, short and boolean fields at
 * vtable slots 4 to 14 and an int vector at slot 16; each absent field reads as 0 or false.
 */
package R;

import java.nio.ByteBuffer;

public final class TableReader extends Table {
    public TableReader() {
    }

    public TableReader wrap(int i, ByteBuffer byteBuffer) {
        this.initAt(i, byteBuffer);
        return this;
    }

    public void initAt(int i, ByteBuffer byteBuffer) {
        super.init(i, byteBuffer);
    }

    public int getVectorItemInt(int index) {
        int fieldOffset = this.offset(16);
        // Items are 4-byte ints after the length word; index 2 reads at vectorStart plus 8, and
        // callers keep index below getVectorLength().
        int value = fieldOffset != 0 ? this.bb.getInt(this.vectorStart(fieldOffset) + index * 4) : 0;
        return value;
    }

    public int getVectorLength() {
        int fieldOffset = this.offset(16);
        int value = fieldOffset != 0 ? this.getIndirectInt(fieldOffset) : 0;
        return value;
    }

    public short getShortField10() {
        int fieldOffset = this.offset(10);
        // Scalar fields sit at the field offset counted from the table position, not from the
        // vtable.
        short value = fieldOffset != 0 ? this.bb.getShort(fieldOffset + this.position) : 0;
        return value;
    }

    public boolean getBoolField6() {
        int fieldOffset = this.offset(6);
        // A single byte is read and any nonzero value is true.
        boolean value = fieldOffset != 0 && this.bb.get(fieldOffset + this.position) != 0;
        return value;
    }

    public short getShortField14() {
        int fieldOffset = this.offset(14);
        short value = fieldOffset != 0 ? this.bb.getShort(fieldOffset + this.position) : 0;
        return value;
    }

    public int getIntField4() {
        int fieldOffset = this.offset(4);
        int value = fieldOffset != 0 ? this.bb.getInt(fieldOffset + this.position) : 0;
        return value;
    }

    public short getShortField8() {
        int fieldOffset = this.offset(8);
        short value = fieldOffset != 0 ? this.bb.getShort(fieldOffset + this.position) : 0;
        return value;
    }

    public short getShortField12() {
        int fieldOffset = this.offset(12);
        short value = fieldOffset != 0 ? this.bb.getShort(fieldOffset + this.position) : 0;
        return value;
    }
}
