/*
 * Checks image compositing: png writes small fixtures, ImageMixer composes them through main or
 * mixImages, and single pixels of the result are compared with expected colours. main is expected
 * to use fixed paths under D:, while mixImages takes canvas and overlay sizes and a top-left
 * position.
 */
package galtaro.image;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;

// Surefire runs these in target/, so the PNGs they write land there.
public class ImageMixerTest {
	static final int BLUE = 0xff0000ff, RED = 0xffc86432;

	// Writes a w x h PNG of colour argb; with halfClear its left half is transparent.
	static File png(String name, int w, int h, int argb, boolean halfClear) throws IOException {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for(int y = 0; y < h; y++)
			for(int x = 0; x < w; x++)
				image.setRGB(x, y, halfClear && x < w / 2 ? 0 : argb);
		File file = new File(name);
		ImageIO.write(image, "png", file);
		return file;
	}

	@Test
	public void mainLaysThreeSpritesOnTheField() throws IOException {
		// Where D: is an ordinary relative name, this makes it a directory that the D:/ paths
		// resolve into.
		new File("D:").mkdir();
		png("D:/field.png", 64, 40, BLUE, false);
		png("D:/magonego.png", 8, 8, RED, false);
		ImageMixer.main(new String[0]);
		BufferedImage b = ImageIO.read(new File("D:/imagem.png"));
		assertEquals(640, b.getWidth());
		assertEquals(400, b.getHeight());
		// Sprites are sampled 28 px in, at x 176, 246 and 316; x 210 and 280 lie in the gaps.
		for(int x : new int[] {148, 218, 288})
			assertEquals(RED, b.getRGB(x + 28, 130));
		assertEquals(BLUE, b.getRGB(210, 130));
		assertEquals(BLUE, b.getRGB(280, 130));
	}

	@Test
	public void stretchesBackgroundAndPlacesScaledOverlay() throws IOException {
		// The 4 x 4 sprite becomes 40 x 40 at (100, 20): x 100 to 119 is its clear half and 120 to
		// 139 its red half.
		BufferedImage b = new ImageMixer().mixImages(png("bg.png", 2, 2, BLUE, false), png("sprite.png", 4, 4, RED, true), new Dimension(200, 100), new Dimension(40, 40), 100, 20);
		assertEquals(BLUE, b.getRGB(199, 99));
		assertEquals(RED, b.getRGB(135, 20));
		assertEquals(BLUE, b.getRGB(135, 19));
		assertEquals(BLUE, b.getRGB(110, 50));
		assertEquals(BLUE, b.getRGB(140, 50));
	}

	@Test
	public void desaturatesOnlyTheOverlay() throws IOException {
		BufferedImage background = ImageIO.read(png("bg.png", 2, 2, BLUE, false));
		File overlay = png("sprite.png", 2, 1, RED, true);
		ImageMixer mixer = new ImageMixer();
		Dimension canvas = new Dimension(40, 10), sprite = new Dimension(20, 10);
		// Both overlay overloads must agree; the 2 x 1 sprite spans x 0 to 19, with 0 to 9 clear.
		for(BufferedImage b : new BufferedImage[] {
				mixer.mixImages(true, background, overlay, canvas, sprite, 0, 0),
				mixer.mixImages(true, background, ImageIO.read(overlay), canvas, sprite, 0, 0)})
		{
			assertEquals(0xff7c7c7c, b.getRGB(15, 5)); // 0.299*200 + 0.587*100 + 0.114*50 = 124
			assertEquals(BLUE, b.getRGB(5, 5));
			assertEquals(BLUE, b.getRGB(30, 5));
		}
		assertEquals(RED, mixer.mixImages(false, background, ImageIO.read(overlay), canvas, sprite, 0, 0).getRGB(15, 5));
	}
}
