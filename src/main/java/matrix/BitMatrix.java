package matrix;

import java.util.Arrays;

/**
 * <p>A 2D matrix of byte cells. In function arguments below, x is the column position, and y is
 * the row position. The ordering is always x, y. The origin is at the top-left.</p>
 *
 * <p>The cells are stored row-major, one byte array per row.</p>
 *
 */
public final class BitMatrix {

	private final byte[][] cells;
	private final int width;
	private final int height;

	/**
	 * Creates an empty {@code BitMatrix}.
	 *
	 * @param width number of columns
	 * @param height number of rows
	 */
	public BitMatrix(int width , int height) {
		// Indexed [y][x], rows first; every cell starts at 0.
		cells = new byte[height][width];
		this.width = width;
		this.height = height;
	}

	/**
	 * Get the height of the matrix (number of rows)
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Get the width of the matrix (number of columns)
	 */
	public int getWidth() {
		return width;
	}


	/**
	 * Only the low eight bits of value are kept, so 256 stores 0.
	 */
	public void setByte(int x , int y, int value) {
		cells[y][x] = (byte) value;
	}

	public void fill(byte value) {
		for (byte[] row : cells) {
			Arrays.fill(row, value);
		}
	}

	public void setBoolean(int x, int y, boolean value) {
		cells[y][x] = (byte) (value ? 1 : 0);
	}



	@Override
	public String toString() {
		// Two characters per cell; the two spare slots are far short of one newline per row, so
		// the builder may still grow.
		StringBuilder result = new StringBuilder(width * 2 * height + 2);
		for (int i = 0; i < height; i++) {
			byte[] row = cells[i];
			for (int j = 0; j < width; j++) {
				switch (row[j]) {
					case 0:
						result.append(" 0");
						break;
					case 1:
						result.append(" 1");
						break;
					// Any value other than 0 or 1 prints as two spaces so columns stay aligned.
					default:
						result.append("  ");
						break;
				}
			}
			result.append('\n');
		}
		return result.toString();
	}

	public byte getValue(int x , int y) {
		return cells[y][x];
	}

	/**
	 * Returns the live array, so writes through it change this matrix.
	 */
	public byte[][] getMatrix() {
		return cells;
	}

}
