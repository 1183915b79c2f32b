package galtaro.image;

import java.awt.image.BufferedImage;

public class ImageTransform {
	/**
	 * Returns a grey copy of image; each pixel keeps its alpha, so transparent pixels stay transparent.
	 */
	public BufferedImage desaturateTransform(BufferedImage image) {
		BufferedImage bufferedImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for(int y = 0; y < image.getHeight(); y++)
		{
			for(int x = 0; x < image.getWidth(); x++)
			{
				int argb = image.getRGB(x, y);
				int grey = (int) Math.round(0.299 * (argb >> 16 & 0xff) + 0.587 * (argb >> 8 & 0xff) + 0.114 * (argb & 0xff));
				bufferedImage.setRGB(x, y, argb & 0xff000000 | grey << 16 | grey << 8 | grey);
			}
		}
		return bufferedImage;
	}
}
