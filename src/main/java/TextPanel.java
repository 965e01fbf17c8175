/*
 * A paginated text box drawn over a background image. setText splits the text into a line buffer,
 * wrapping by display width and breaking at newlines. setPaging sets how many lines show and how
 * far each page advances, so pages may overlap. paint draws the background and the current page
 * inside the frame, restores the caller's clip, and shows an arrow image on every page but the
 * last.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextPanel {
	public Placement frame;
	public Point2 backgroundOffset;
	public Point2 textOffset;
	public Image image;
	public String text;
	public int lineWidth;
	public int textLength;
	public int lineCount;
	public int visibleLines = 1;
	public int linesPerPage = 1;
	public int pageCount;
	public int pageIndex;
	public Image arrowImage;
	public Point2 arrowOffset = new Point2(94, 68);
	private static final char[] punctuation;
	/**
	 * Grows by 20 entries whenever it is full, so long texts keep every line.
	 */
	private String[] lineBuffer = new String[20];

	public TextPanel(Point2 textOffset, Point2 backgroundOffset, Placement frame) {
		this.backgroundOffset = new Point2();
		this.frame = new Placement();
		this.textOffset = new Point2();
		this.backgroundOffset.copyFrom(backgroundOffset);
		this.frame.copyFrom(frame);
		this.textOffset.copyFrom(textOffset);
		visibleLines = 1;
		linesPerPage = 1;
	}

	public final void setFrame(Placement placement) {
		frame.copyFrom(placement);
	}

	private void drawBackground(Graphics graphics) {
		// The image is loaded on each paint and released right after, so the panel holds no image
		// between paints.
		image = ImageUtil.loadImage("/board.png");
		graphics.setClip(frame.position.x, frame.position.y, frame.bounds.x, frame.bounds.y);
		graphics.drawImage(image, frame.position.x - backgroundOffset.x, frame.position.y - backgroundOffset.y, Graphics.LEFT | Graphics.TOP);
		image = null;
	}

	public void paint(Graphics graphics) {
		int previousX = graphics.getClipX(), previousY = graphics.getClipY();
		int previousWidth = graphics.getClipWidth(), previousHeight = graphics.getClipHeight();
		drawBackground(graphics);
		drawText(graphics);
		graphics.setClip(previousX, previousY, previousWidth, previousHeight);
	}

	public final boolean isLastPage() {
		if (pageIndex == pageCount - 1) {
			return true;
		}
		return false;
	}

	public final void setPaging(int visibleLines, int linesPerPage) {
		this.visibleLines = visibleLines;
		this.linesPerPage = linesPerPage;
		pageCount = 1 + (lineCount - 1 - (this.visibleLines - this.linesPerPage)) / this.linesPerPage;
	}

	public final boolean nextPage() {
		if (pageIndex < pageCount - 1) {
			pageIndex++;
			return true;
		}
		return false;
	}

	public final boolean previousPage() {
		if (pageIndex > 0) {
			pageIndex--;
			return true;
		}
		return false;
	}

	// Splits the text into lines; ASCII counts as one unit of width, other characters as two.
	public final void setText(String text, int lineWidth) {
		pageIndex = 0;
		this.text = text;
		textLength = text.length();
		this.lineWidth = lineWidth;
		// These lineCount and pageCount values are provisional; both are recomputed from the
		// wrapped lines at the end.
		lineCount = 1 + (textLength - 1) / this.lineWidth;
		pageCount = 1 + (lineCount - 1 - (visibleLines - linesPerPage)) / linesPerPage;
		char[] chars = this.text.toCharArray();
		lineCount = 0;
		int lineStart = 0;
		int lineLen = 0; 
		int width = 0;
		for (int i = 0; i < textLength; i++) {
			// A newline ends the current line and is not stored itself, and consecutive newlines
			// add no empty lines.
			if (chars[i] == '\n') {
				if (lineLen != 0) {
					addLine(chars, lineStart, lineLen);
					lineLen = 0;
					width = 0;
				}
				lineStart = i + 1;
			} else {
				lineLen++;
				if (chars[i] <= 127) {
					width++;
				} else {
					width += 2;
				}
				// The limit is (lineWidth+1)*2 units. With lineWidth 7 that is 16, so seven wide
				// characters fit, plus a trailing punctuation mark. A wide character after an odd
				// width passes the limit by one and wraps the same way.
				if (width >= (lineWidth + 1) * 2) {
					// Punctuation may overhang the line end; anything else moves to the next line.
					if (!isPunctuation(chars[i])) {
						// The overflowing character opens the next line and is counted as wide.
						addLine(chars, lineStart, lineLen - 1);
						lineStart = i;
						lineLen = 1;
						width = 2;
					} else {
						// The mark ends the full line, and the next line starts empty.
						addLine(chars, lineStart, lineLen);
						lineStart = i + 1;
						lineLen = 0;
						width = 0;
					}
				}
			}
		}
		if (lineLen != 0) {
			addLine(chars, lineStart, lineLen);
		}
		pageCount = 1 + (lineCount - 1 - (visibleLines - linesPerPage)) / linesPerPage;
	}

	public final void drawText(Graphics graphics) {
		// Each line is spaced font height plus 3 pixels.
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		graphics.setFont(font);
		int stride = font.getHeight() + 3;

		// Drawing stops at the last stored line, so a short final page shows fewer rows.
		for (int i = 0; (i < visibleLines) && (pageIndex * linesPerPage + i < lineCount); i++) {
			graphics.drawString(lineBuffer[pageIndex * linesPerPage + i], frame.position.x + textOffset.x, frame.position.y + textOffset.y + i * stride, Graphics.LEFT | Graphics.TOP);
		}

		if (!isLastPage()) {
			arrowImage = ImageUtil.loadImage("/arrow.png");
			graphics.drawImage(arrowImage, frame.position.x + arrowOffset.x, frame.position.y + arrowOffset.y, Graphics.LEFT | Graphics.TOP);
			arrowImage = null;
		}
	}

	private boolean isPunctuation(char ch) {
		for (int n = 0; n < punctuation.length; n++) {
			if (ch == punctuation[n]) {
				return true;
			}
		}
		return false;
	}

	private void addLine(char[] chars, int lineStart, int lineLen) {
		if (lineCount == lineBuffer.length) {
			String[] expandedBuffer = new String[lineCount + 20];
			System.arraycopy(lineBuffer, 0, expandedBuffer, 0, lineCount);
			lineBuffer = expandedBuffer;
		}
		lineBuffer[lineCount++] = new String(chars, lineStart, lineLen);
	}

	static {
		// Both ASCII and full-width marks are listed, so either kind may hang at a line end.
		char[] tokens = { ',', '.', '!', '?', ':', '@', '，', '。', '！', '？', '：', '…', '、', '～' };
		punctuation = tokens;
	}
}
