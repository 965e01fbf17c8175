/*
 * Fixed-capacity list of Slot entries drawn as a scrolling text menu over a board image. add
 * appends until capacity is reached. Callers set selected and scrollOffset, and draw uses them to
 * decide which labels appear: it starts at selected minus scrollOffset, draws the selected label
 * in red, and stops after visibleRows rows or at count.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemList
{
    public Slot[]   items;

    public Image background;
    public Point2 origin;
    public Point2 padding;

    public int  capacity;
    public int  count;
    public int  selected;
    public int  visibleRows;
    public int  scrollOffset;

    public ItemList(int maxItems, int numOfVisibleRows)
    {
        this.capacity = maxItems;
        // Unused slots stay null; count starts at zero and marks the next free index.
        this.items    = new Slot[this.capacity];

        this.origin  = new Point2(10, 16);
        this.padding = new Point2(12, 12);

        this.selected    = 0;
        this.visibleRows = numOfVisibleRows;
    }

    public final boolean add(Slot item)
    {
        if (this.count == this.capacity)
            return false;

        this.items[this.count++] = item;
        return true;
    }
    
    public final Slot getSelected()
    {
        return this.items[this.selected];
    }
    
    public final void draw(Graphics g)
    {
		int    row      = 0;
		int    rowSpace = 0;
	    Font   font     = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
         
        g.setFont(font);
           
        // With a font height of 12, rows sit 15 pixels apart: at y 28, 43 and 58 for the default
        // origin 16 and padding 12.
        rowSpace = font.getHeight() + 3;
        // The clip keeps the menu inside a 108 by 80 area at the origin.
        g.setClip(origin.x, origin.y, 108, 80);
                    
        // The board image is loaded again on each draw, and the reference is cleared after use.
        background = ImageUtil.loadImage("/board.png");
        g.drawImage(background, origin.x, origin.y, Graphics.LEFT | Graphics.TOP);
        background = null;

	    g.setColor(0, 0, 0);

        // For example, selected 5 and scrollOffset 2 start at item 3, so the selected item is
        // drawn on the third row.
        for (int i = this.selected - this.scrollOffset; i < this.count; i++)
        {
            if (i == this.selected)
            {
                g.setColor(255, 0, 0);

                g.drawString(this.items[i].label, 
                             this.origin.x + padding.x,
                             this.origin.y + padding.y + (row * rowSpace),
                             Graphics.LEFT | Graphics.TOP);

                 // Black is restored so that the rows that follow are not red.
                 g.setColor(0, 0, 0);
            }
            else
            {
                g.drawString(this.items[i].label,
                             this.origin.x + padding.x,
                             this.origin.y + padding.y + (row * rowSpace),
                             Graphics.LEFT | Graphics.TOP);
            }

            row++;

            if (row == this.visibleRows)
            {
                return;
            }
        }
    }
}
