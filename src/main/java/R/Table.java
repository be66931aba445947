/*
 * Base for table readers: init locates the table and its vtable in the shared buffer, offset maps
 * a slot to a field offset, and the helpers follow relative int offsets to vectors and strings.
 */
package R;

import java.nio.ByteBuffer;

public abstract class Table {
    protected int position;
    StringDecoder decoder = StringDecoder.getDefault();
    protected ByteBuffer bb;
    private int vtableStart;
    private int vtableLength;

    protected static String readString(int i, ByteBuffer byteBuffer, StringDecoder stringDecoder) {
        int stringStart = i + byteBuffer.getInt(i);
        // Strings are stored as a 4-byte length followed by the UTF-8 bytes
        return stringDecoder.decode(byteBuffer, stringStart + 4, byteBuffer.getInt(stringStart));
    }

    protected int indirect(int i) {
        return i + this.bb.getInt(i);
    }

    // Returns the field's offset from the vtable, or 0 when the field is absent
    protected int offset(int i) {
        // A slot at or past the vtable length, such as 8 when the length is 8, counts as absent.
        return i < this.vtableLength ? this.bb.getShort(this.vtableStart + i) : 0;
    }

    protected void init(int i, ByteBuffer byteBuffer) {
        this.bb = byteBuffer;
        if (byteBuffer != null) {
            this.position = i;
            // Subtracting the int at the table position locates the vtable, whose first short is
            // its length in bytes.
            this.vtableStart = this.position - byteBuffer.getInt(this.position);
            this.vtableLength = this.bb.getShort(this.vtableStart);
        } else {
            this.position = 0;
            this.vtableStart = 0;
            this.vtableLength = 0;
        }
    }

    protected String getString(int i) {
        return readString(i, this.bb, this.decoder);
    }

    protected int vectorStart(int i) {
        i += this.position;
        // The extra 4 skips the vector's length word, which getIndirectInt reads instead.
        return i + this.bb.getInt(i) + 4;
    }

    protected int getIndirectInt(int i) {
        i += this.position;
        i += this.bb.getInt(i);
        return this.bb.getInt(i);
    }
}
