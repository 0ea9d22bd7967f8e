/*
 * Reads a GIF stream into a list of full-canvas ARGB bitmaps, each with its delay. read() resets
 * the frame list and status and wraps the stream. readHeader() sets the canvas size and the global
 * colour table. readContents() then acts on each block's first byte: a graphic control extension
 * sets dispose, transparency and delay for the next image, and each image descriptor is decoded by
 * decodeImageData(), drawn over the previous canvas by setPixels() and stored as a GifFrame. The
 * fields carry state from one frame to the next, and getFrames() copies whatever the last read()
 * collected.
 */
package com.ixdatro.ystxshop.utils;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an animated GIF into full frames with their delays (GIF89a: colour tables, graphic
 * control extension, LZW image data, interlacing, disposal).
 * read() answers 0 when decoded, 1 when the data is not a GIF, 2 when reading fails.
 */
public class GifImage {

	public static final int STATUS_OK = 0;
	public static final int STATUS_FORMAT_ERROR = 1;
	public static final int STATUS_OPEN_ERROR = 2;

	/** One picture of the animation and how long (ms) it stays. */
	public static class GifFrame {
		public Bitmap image;
		public int delay;

		public GifFrame(Bitmap image, int delay) {
			this.image = image;
			this.delay = delay;
		}
	}

	/**
	 * GIF codes are at most 12 bits, so the LZW tables hold 4096 entries and decoding stops once
	 * they are full.
	 */
	private static final int MAX_STACK_SIZE = 4096;

	private InputStream in;
	private int status;
	private int width;
	private int height;
	/**
	 * Tables are always 256 ints long, so any 8-bit index stays in range. Slots past the declared
	 * colour count stay 0, which setPixels treats as transparent.
	 */
	private int[] gct;
	private int bgIndex;
	private int[] lct;
	private boolean lctFlag;
	private int ix, iy, iw, ih;
	private boolean interlace;
	/**
	 * A sub-block's length byte is at most 255, so 256 bytes always hold one.
	 */
	private final byte[] block = new byte[256];
	private int blockSize;
	/**
	 * Disposal method for the coming image; lastDispose is the previous frame's, applied by
	 * setPixels before drawing.
	 */
	private int dispose;
	private int lastDispose;
	private boolean transparency;
	private int transIndex;
	private int delay;
	/**
	 * image is the canvas being built and lastImage the canvas the next frame starts from;
	 * lastX..lastH and lastBgColor mark the area that disposal 2 clears.
	 */
	private int[] image;
	private int[] lastImage;
	private int lastBgColor;
	private int lastX, lastY, lastW, lastH;
	private final List<GifFrame> frames = new ArrayList<GifFrame>();

	public GifFrame[] getFrames() {
		return frames.toArray(new GifFrame[frames.size()]);
	}

	/**
	 * Returns 0 when at least one frame was decoded. Returns 1 for a non-GIF header, an unknown
	 * block byte, an image without a colour table, or no frames. Returns 2 for null input or any
	 * IOException, including data that ends early.
	 */
	public int read(InputStream is) {
		frames.clear();
		status = STATUS_OK;
		if (is == null) {
			return STATUS_OPEN_ERROR;
		}
		in = is instanceof BufferedInputStream ? is : new BufferedInputStream(is);
		try {
			readHeader();
			if (status == STATUS_OK) {
				readContents();
				if (frames.isEmpty()) {
					status = STATUS_FORMAT_ERROR;
				}
			}
		} catch (IOException e) {
			status = STATUS_OPEN_ERROR;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// closed anyway
			}
		}
		return status;
	}

	/**
	 * Unlike in.read(), end of stream throws, so a truncated image ends read() with status 2.
	 */
	private int readByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new IOException("end of GIF data");
		}
		return b;
	}

	/**
	 * Little-endian: bytes 0x2C then 0x01 give 44 + 256 = 300.
	 */
	private int readShort() throws IOException {
		return readByte() | (readByte() << 8);
	}

	/**
	 * Loops because in.read may return fewer bytes than asked for; a length of 0 marks the end of
	 * a sub-block chain.
	 */
	private int readBlock() throws IOException {
		blockSize = readByte();
		int n = 0;
		while (n < blockSize) {
			int count = in.read(block, n, blockSize - n);
			if (count < 0) {
				throw new IOException("end of GIF data");
			}
			n += count;
		}
		return blockSize;
	}

	private void skip() throws IOException {
		do {
			readBlock();
		} while (blockSize > 0);
	}

	private int[] readColorTable(int ncolors) throws IOException {
		int[] tab = new int[256];
		for (int i = 0; i < ncolors; i++) {
			int r = readByte();
			int g = readByte();
			int b = readByte();
			// Opaque ARGB; r, g, b of 10, 20, 30 give 0xff0a141e.
			tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return tab;
	}

	private void readHeader() throws IOException {
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			id.append((char) readByte());
		}
		// Only the first three of the six signature bytes are checked.
		if (!id.toString().startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		width = readShort();
		height = readShort();
		int packed = readByte();
		boolean gctFlag = (packed & 0x80) != 0;
		// A size field of n means 2 << n colours: field 7 gives 256, field 0 gives 2.
		int gctSize = 2 << (packed & 7);
		bgIndex = readByte();
		readByte(); // pixel aspect ratio
		if (gctFlag) {
			gct = readColorTable(gctSize);
		}
	}

	private void readContents() throws IOException {
		boolean done = false;
		while (!done && status == STATUS_OK) {
			// Uses in.read(), not readByte(), so end of stream acts like a trailer and keeps the
			// frames read so far.
			int code = in.read();
			switch (code) {
			case 0x2C: // image
				readImage();
				break;
			case 0x21: // extension
				if (readByte() == 0xf9) {
					readGraphicControlExt();
				} else {
					skip();
				}
				break;
			case 0x3b: // trailer
			case -1:
				done = true;
				break;
			case 0:
				break;
			default:
				status = STATUS_FORMAT_ERROR;
				break;
			}
		}
	}

	private void readGraphicControlExt() throws IOException {
		readByte(); // block size
		int packed = readByte();
		// Bits 2-4 of the packed byte; method 0 is treated as 1, keeping the frame.
		dispose = (packed & 0x1c) >> 2;
		if (dispose == 0) {
			dispose = 1;
		}
		transparency = (packed & 1) != 0;
		// The delay is in hundredths of a second, so 5 becomes 50 ms; 0 becomes 100 ms.
		delay = readShort() * 10;
		if (delay <= 0) {
			delay = 100;
		}
		transIndex = readByte();
		readByte(); // terminator
	}

	private void readImage() throws IOException {
		ix = readShort();
		iy = readShort();
		iw = readShort();
		ih = readShort();
		int packed = readByte();
		lctFlag = (packed & 0x80) != 0;
		interlace = (packed & 0x40) != 0;
		int lctSize = 2 << (packed & 7);
		int[] act;
		if (lctFlag) {
			lct = readColorTable(lctSize);
			act = lct;
		} else {
			act = gct;
		}
		// With neither a local nor a global table there are no colours to map.
		if (act == null) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		int save = 0;
		// The transparent index is set to 0 so setPixels skips it. act may be the shared gct, so
		// the saved colour is put back after the frame.
		if (transparency) {
			save = act[transIndex];
			act[transIndex] = 0;
		}
		byte[] pixels = decodeImageData();
		// Consumes leftover sub-blocks and the terminator so the next block byte lines up.
		skip();
		setPixels(pixels, act);
		frames.add(new GifFrame(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888), delay));
		if (transparency) {
			act[transIndex] = save;
		}
		lastDispose = dispose;
		lastX = ix;
		lastY = iy;
		lastW = iw;
		lastH = ih;
		// The global table's bgIndex colour, or 0 when there is no global table or this frame is
		// transparent.
		lastBgColor = gct != null && !transparency ? gct[bgIndex] : 0;
		// For disposal 3, the canvas saved in setPixels before drawing stays the base for the next
		// frame.
		if (dispose != 3) {
			lastImage = image.clone();
		}
		// Graphic control values apply to one image only, so they fall back to their defaults.
		transparency = false;
		dispose = 0;
		delay = 100;
	}

	private void setPixels(byte[] pixels, int[] act) {
		image = new int[width * height];
		// Without an earlier frame to build on (lastDispose 0 at the start), the canvas starts all
		// 0.
		if (lastDispose > 0 && lastImage != null) {
			System.arraycopy(lastImage, 0, image, 0, image.length);
			if (lastDispose == 2) {
				int c = transparency ? 0 : lastBgColor;
				for (int y = lastY; y < Math.min(height, lastY + lastH); y++) {
					for (int x = lastX; x < Math.min(width, lastX + lastW); x++) {
						image[y * width + x] = c;
					}
				}
			}
		}
		// Saved before this frame draws, so the next frame starts from the earlier canvas.
		if (dispose == 3) {
			lastImage = image.clone();
		}
		// Interlaced rows come in four passes; for ih 8 the order is 0, 4, 2, 6, 1, 3, 5, 7.
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < ih; i++) {
			int line = i;
			if (interlace) {
				if (iline >= ih) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					default:
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += iy;
			// Rows below the canvas are dropped and each row is clipped at the right edge. sx
			// still starts at i * iw, so source rows stay aligned.
			if (line < height) {
				int k = line * width;
				int dx = k + ix;
				int dlim = Math.min(dx + iw, k + width);
				int sx = i * iw;
				while (dx < dlim) {
					int index = pixels[sx++] & 0xff;
					int c = act[index];
					// A colour of 0 leaves the pixel underneath in place.
					if (c != 0) {
						image[dx] = c;
					}
					dx++;
				}
			}
		}
	}

	/** LZW decoding of one image's data sub-blocks into colour indexes. */
	private byte[] decodeImageData() throws IOException {
		int npix = iw * ih;
		byte[] pixels = new byte[npix];
		short[] prefix = new short[MAX_STACK_SIZE];
		byte[] suffix = new byte[MAX_STACK_SIZE];
		byte[] pixelStack = new byte[MAX_STACK_SIZE + 1];

		// For dataSize 8, clear is 256, end of information is 257, new codes start at 258, and
		// codes are read 9 bits wide.
		int dataSize = readByte();
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}
		int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
		// Bits are taken least significant first from the sub-blocks into datum. Decoded bytes
		// wait on pixelStack and are popped one pixel at a time.
		for (int i = 0; i < npix;) {
			if (top == 0) {
				if (bits < codeSize) {
					if (count == 0) {
						count = readBlock();
						// A zero-length block ends the data early; pixels not reached keep index
						// 0.
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code > available || code == endOfInformation) {
					break;
				}
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				// The first code after a clear is a single colour, output directly.
				if (oldCode == -1) {
					pixelStack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				// A code not yet in the table stands for the previous string plus that string's
				// first byte.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = oldCode;
				}
				// Walking the prefix chain pushes the string in reverse, so popping outputs it in
				// the right order.
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				if (available >= MAX_STACK_SIZE) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) oldCode;
				suffix[available] = (byte) first;
				available++;
				// At each power of two the code width grows by one bit: at 512 the mask 511
				// becomes 1023.
				if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
					codeSize++;
					codeMask += available;
				}
				oldCode = inCode;
			}
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}
		return pixels;
	}
}
