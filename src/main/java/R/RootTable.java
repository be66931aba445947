/*
 * Reads a root table from a little-endian buffer; getRootAs finds the table and the getters look
 * up vtable slots through Table.
 */
package R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends Table {
    public RootTable() {
    }

    public static RootTable getRootAs(ByteBuffer byteBuffer) {
        return getRootAs(byteBuffer, new RootTable());
    }

    public static RootTable getRootAs(ByteBuffer byteBuffer, RootTable rootTable) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the buffer position is relative to that position; position 0 holding 12 puts
        // the table at byte 12.
        return rootTable.wrap(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public RootTable wrap(int i, ByteBuffer byteBuffer) {
        this.initAt(i, byteBuffer);
        return this;
    }

    public void initAt(int i, ByteBuffer byteBuffer) {
        super.init(i, byteBuffer);
    }

    public TableReader getEntry(TableReader tableReader, int index) {
        int fieldOffset = this.offset(6);
        // Slot 6 holds a vector of 4-byte relative offsets; indirect follows the one at index,
        // which callers keep below getCount().
        TableReader entry = fieldOffset != 0 ? tableReader.wrap(this.indirect(this.vectorStart(fieldOffset) + index * 4), this.bb) : null;
        return entry;
    }

    public int getCount() {
        int fieldOffset = this.offset(6);
        int count = fieldOffset != 0 ? this.getIndirectInt(fieldOffset) : 0;
        return count;
    }

    public String getName() {
        int fieldOffset = this.offset(8);
        // getString does not add position itself, so it is added here.
        String name = fieldOffset != 0 ? this.getString(fieldOffset + this.position) : null;
        return name;
    }

    public int getIntField4() {
        int fieldOffset = this.offset(4);
        int value = fieldOffset != 0 ? this.bb.getInt(fieldOffset + this.position) : 0;
        return value;
    }
}
