package matrix;

/**
 * <p>Penalty scores used to rate a masked module matrix.
 *
 */
abstract class PenaltyCalculator {

	// Counts 1:1:3:1:1 finder-like patterns with four clear modules on one side, in rows and columns.
	static int finderPenalty(BitMatrix matrix) {
		byte[][] cells = matrix.getMatrix();
		int width = matrix.getWidth();
		int height = matrix.getHeight();

		int count = 0;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// The pattern spans seven modules from x. The clear check covers the four before x
				// or the four after the pattern, clipped at the edges. A range clipped to nothing
				// counts as clear, so a pattern at x = 0 always qualifies.
				if (x + 6 < width &&
					cells[y][x] == 1 &&
					cells[y][x + 1] == 0 &&
					cells[y][x + 2] == 1 &&
					cells[y][x + 3] == 1 &&
					cells[y][x + 4] == 1 &&
					cells[y][x + 5] == 0 &&
					cells[y][x + 6] == 1 &&
					(isRangeClear(cells[y], x - 4, x) ||  isRangeClear(cells[y], x + 7, x + 11))) {
					count++;
				}
				if (y + 6 < height &&
					cells[y][x] == 1 &&
					cells[y + 1][x] == 0 &&
					cells[y + 2][x] == 1 &&
					cells[y + 3][x] == 1 &&
					cells[y + 4][x] == 1 &&
					cells[y + 5][x] == 0 &&
					cells[y + 6][x] == 1 &&
					(isColumnClear(cells, x, y - 4, y) || isColumnClear(cells, x, y + 7, y + 11))) {
					count++;
				}
			}
		}
		// Each match costs 40. Horizontal and vertical matches at one cell count separately.
		return count * 40;
	}

	// Penalizes deviation of the dark module share from one half, in steps of ten percent.
	static int darkRatioPenalty(BitMatrix matrix) {
		byte[][] cells = matrix.getMatrix();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int darkCount = 0;

		for (int y = 0; y < height; y++) {
			byte[] row = cells[y];
			for (int x = 0; x < width; x++) {
				if (row[x] == 1) {
					darkCount++;
				}
			}
		}
		int total = matrix.getHeight() * matrix.getWidth();
		// Deviation in whole tens of percent, truncated. Example: 60 dark of 100 gives |120 - 100|
		// * 10 / 100 = 2, so 20. An empty matrix divides by zero.
		return Math.abs((darkCount << 1) - total) * 10 / total * 10;
	}


	/**
	 * Returns whether the given mask pattern flips the module at (x, y).
	 * @param maskPattern mask pattern number, 0 to 7
	 * @param x column
	 * @param y row
	 * @return true if the module is masked
	 * @throws IllegalArgumentException if mask pattern is invalid
	 */
	static boolean isMasked(int maskPattern, int x, int y) {
		int intermediate;
		switch (maskPattern) {
			case 0:
				intermediate = (y + x) & 0x01;
				break;
			case 1:
				intermediate = y & 0x01;
				break;
			case 2:
				intermediate = x % 3;
				break;
			case 3:
				intermediate = (y + x) % 3;
				break;
			case 4:
				intermediate = ((y / 2) + (x / 3)) & 0x01;
				break;
			case 5:
				intermediate = y * x;
				// Zero only when y*x is both even and a multiple of 3.
				intermediate = (intermediate & 0x01) + (intermediate % 3);
				break;
			case 6:
				intermediate = y * x;
				intermediate = ((intermediate & 0x01) + (intermediate % 3)) & 0x01;
				break;
			case 7:
				intermediate = (((y * x) % 3) + ((y + x) & 0x01)) & 0x01;
				break;
			default:
				throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
		}
		// A zero intermediate means the module is flipped.
		return intermediate == 0;
	}

	/**
	 * Rows and columns are scored independently, so one module can add to both.
	 */
	static int runPenalty(BitMatrix matrix) {
		return sequencePenalty(matrix, true) +
			sequencePenalty(matrix, false);
	}

	private static boolean isRangeClear(byte[] array, int start, int end) {
		// Bounds are clamped to the array, so only the part inside is checked and an empty range
		// counts as clear.
		start = Math.max(start, 0);
		end = Math.min(end, array.length);

		for (int i = start; i < end; ++i) {
			if (array[i] == 1) {
				return false;
			}
		}

		return true;
	}

	private static boolean isColumnClear(byte[][] array, int columnPosition, int start, int end) {
		start = Math.max(start, 0);
		// Same clamping, over rows of a single column.
		end = Math.min(end, array.length);

		for (int i = start; i < end; ++i) {
			if (array[i][columnPosition] == 1) {
				return false;
			}
		}

		return true;
	}

	// Each run of five or more equal modules scores its length minus two.
	private static int sequencePenalty(BitMatrix matrix, boolean horizontal) {
		int penalty = 0;
		int rows = horizontal ? matrix.getHeight() : matrix.getWidth();
		int length = horizontal ? matrix.getWidth() : matrix.getHeight();
		byte[][] matrixRows = matrix.getMatrix();
		for (int i = 0; i < rows; i++) {
			// -1 matches no 0 or 1 cell, so the first cell opens a new run.
			byte previous = -1;
			int runLength = 0;

			for (int j = 0; j < length; j++) {
				byte cell = horizontal ? matrixRows[i][j] : matrixRows[j][i];
				if (cell == previous) {
					runLength++;
				} else {

					if (runLength >= 5) {
						// Example: a run of 6 adds 4.
						penalty += runLength - 2;
					}

					runLength = 1;
					previous = cell;
				}
			}

      // A run reaching the end has no closing change, so it is scored here.
      if (runLength >= 5) {
        penalty += runLength - 2;
      }
		}
		return penalty;
	}

	// Counts 2x2 blocks of equal modules.
	static int blockPenalty(BitMatrix matrix) {
		byte[][] grid = matrix.getMatrix();
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int count = 0;

		// Stops one short on each axis so i + 1 and j + 1 stay in range. Overlapping blocks each
		// count, so a uniform 3x3 area gives 4 blocks, scoring 12.
		for (int i = 0; i < height - 1; i++) {
			byte[] gridI = grid[i];
			for (int j = 0; j < width - 1; j++) {
				byte value = gridI[j];
				if (value == gridI[j + 1] && value == grid[i + 1][j] && value == grid[i + 1][j + 1]) {
					count++;
				}
			}
		}
		return count * 3;
	}


}
