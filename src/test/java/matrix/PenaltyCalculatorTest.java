/*
 * Checks the matrix penalty scores on small matrices written as rows of '0' and '1': finder
 * patterns, long runs, 2×2 blocks and the dark-module ratio, plus the eight mask patterns and the
 * matrix's text form.
 */
package matrix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PenaltyCalculatorTest {
    /**
     * Width comes from the first row and height from the row count; each character becomes byte
     * value 0 or 1.
     */
    private static BitMatrix rows(String... rows) {
        BitMatrix matrix = new BitMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                matrix.setByte(x, y, rows[y].charAt(x) - '0');
            }
        }
        return matrix;
    }

    @Test
    public void scoresMatrixContents() {
        BitMatrix matrix = rows("1011101", "0000000");
        // 1011101 fills the first row with both ends at an edge, one finder pattern worth 40; the
        // 7-long light row scores 7-2 = 5; no 2×2 block is one colour; 5 dark of 14 is 35.7%, 2.86
        // steps of 5% from half, truncated to 2, giving 20.
        assertEquals(40, PenaltyCalculator.finderPenalty(matrix));
        assertEquals(5, PenaltyCalculator.runPenalty(matrix));
        assertEquals(0, PenaltyCalculator.blockPenalty(matrix));
        assertEquals(20, PenaltyCalculator.darkRatioPenalty(matrix));
        assertEquals(" 1 0 1 1 1 0 1\n 0 0 0 0 0 0 0\n", matrix.toString());
    }

    @Test
    public void textFormLeavesOtherValuesBlank() {
        BitMatrix matrix = new BitMatrix(2, 1);
        matrix.setByte(0, 0, 2);
        // 2 prints as blank, while 257 prints as 1 since its low byte is 1.
        matrix.setByte(1, 0, 257);
        assertEquals("   1\n", matrix.toString());
    }

    @Test
    public void isMaskedFollowsEachPatternAndRejectsPatternEight() {
        boolean[] atOneOne = {true, false, false, false, true, false, true, false};
        for (int pattern = 0; pattern < 8; pattern++) {
            assertEquals(true, PenaltyCalculator.isMasked(pattern, 0, 0));
            assertEquals(atOneOne[pattern], PenaltyCalculator.isMasked(pattern, 1, 1));
        }
        assertEquals(false, PenaltyCalculator.isMasked(4, 3, 0));
        assertEquals(true, PenaltyCalculator.isMasked(4, 3, 2));
        try {
            PenaltyCalculator.isMasked(8, 0, 0);
            throw new AssertionError("pattern 8 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void darkRatioPenaltyTruncatesToTensOfPercent() {
        // 64 dark of 100 gives 2.8 steps, truncated to 2.
        String dark = "1111111111";
        String light = "0000000000";
        BitMatrix matrix = rows(dark, dark, dark, dark, dark, dark, "1111000000", light, light, light);
        assertEquals(20, PenaltyCalculator.darkRatioPenalty(matrix));
        // 55 dark of 100 is exactly one step from half, giving 10.
        assertEquals(10, PenaltyCalculator.darkRatioPenalty(rows(dark, dark, dark, dark, dark, "1111100000", light, light, light, light)));
    }

    @Test
    public void runPenaltyScoresRunsClosedByAChangeAndRunsReachingTheEnd() {
        // A run of five or more scores its length minus 2, whether a change closes it or the row
        // ends: five gives 3, six gives 4, four gives nothing, and columns count the same way.
        assertEquals(3, PenaltyCalculator.runPenalty(rows("111110")));
        assertEquals(4, PenaltyCalculator.runPenalty(rows("0111111")));
        assertEquals(0, PenaltyCalculator.runPenalty(rows("11110")));
        assertEquals(3, PenaltyCalculator.runPenalty(rows("1", "1", "1", "1", "1")));
    }

    @Test
    public void finderPenaltyNeedsFourClearModulesOnOneSideClippedAtTheEdges() {
        // The pattern at index 4 has 1000 before it and 0001 after, neither fully clear, so
        // nothing scores; clearing either side gives 40.
        assertEquals(0, PenaltyCalculator.finderPenalty(rows("1000101110100010")));
        assertEquals(40, PenaltyCalculator.finderPenalty(rows("0000101110100010")));
        assertEquals(40, PenaltyCalculator.finderPenalty(rows("1000101110100000")));
        // At the right edge the clear check after the pattern is clipped to nothing.
        assertEquals(40, PenaltyCalculator.finderPenalty(rows("01001011101")));
        assertEquals(40, PenaltyCalculator.finderPenalty(rows("1", "0", "1", "1", "1", "0", "1")));
    }

    @Test
    public void blockPenaltyCountsOverlappingBlocks() {
        // A 3×3 dark square holds four overlapping 2×2 blocks, each scoring 3.
        assertEquals(12, PenaltyCalculator.blockPenalty(rows("111", "111", "111")));
        assertEquals(0, PenaltyCalculator.blockPenalty(rows("10", "01")));
    }
}
