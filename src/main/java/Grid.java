/*
 * Loads a 30 by 30 map from a text resource in which each alphanumeric character encodes one cell
 * value, and exposes cells by position. The constructor parses the file before it sets width,
 * height and path.
 */
import java.io.IOException;
import java.io.InputStream;

public final class Grid
{
    public byte[][] cells;
    
    public int width;
    public int height;
    public String path;

    public Grid(String path)
    {
        this.cells  = this.loadGrid(path);
        // These sizes are fixed at 30 to match the array that loadGrid builds.
        this.width  = 30;
        this.height = 30;

		this.path = path;
    }
    
    public final byte getCell(Point2 position)
    {
        // Cells are stored row-major, so y picks the row; a coordinate outside 0 to 29 throws
        // ArrayIndexOutOfBoundsException.
        return this.cells[position.y][position.x];
    }
    
    public final byte[][] loadGrid(String res)
    {
		int    x        = 0;
		int    y        = 0;
		int   len      = 1000;
		byte[]   bytes = null;
		byte[][] grid  = new byte[30][30];

		InputStream gridIn = getClass().getResourceAsStream(res);

		try
        {
            bytes = new byte[len];
			
            // A single read fills at most 1000 bytes; unfilled bytes stay zero and decode to
            // characters the loop skips.
            gridIn.read(bytes);
            gridIn.close();
        }
        catch (IOException e) 
		{
        }

		String gridString = new String(bytes);

        for (int i = 0; i < len; i++)
        {
            if (gridString.startsWith("\r\n", i))
            {
                // Adding one here and one from the loop step moves past both characters of the
                // pair.
                i += "\r\n".length() - 1;
                continue;
            }

			byte value =0; 

            // '0'-'9' -> 0-9, 'a'-'z' -> 10-35, 'A'-'Z' -> 36-61; other characters are skipped
            if (gridString.charAt(i) >= '0' && gridString.charAt(i) <= '9')
            {
                value =(byte)(gridString.charAt(i) - '0');
            }
            else if (gridString.charAt(i) >= 'a' && gridString.charAt(i) <= 'z')
            {
				value =(byte) (gridString.charAt(i) - 'a' + 10);
            }
            else if (gridString.charAt(i) >= 'A' && gridString.charAt(i) <= 'Z')
            {
                // For example, 'C' gives 2 + 10 + 26 = 38.
                value =(byte)(gridString.charAt(i) - 'A' + 10 + 26);
            }
            else
            {
                continue;
            }

			grid[y][x++] = value;

            // Each 30 values wrap to the next row; once 900 cells are filled, the rest of the text
            // is ignored.
            if (x == 30) { x = 0; y++; }
            if (y == 30) { break;      }
        }

        return grid;
    }
}
