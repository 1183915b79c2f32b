/*
 * Composites one image over another: each mixImages call stretches a base image to fill a fresh
 * canvas of the first dimension, then draws an overlay scaled to the second dimension at a given
 * offset. The base may be a file or an earlier result, so calls can be chained to stack overlays,
 * as main does.
 */
package galtaro.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageMixer {
	public static void main(String[] args) throws IOException {
		ImageMixer t = new ImageMixer();
		BufferedImage b = t.mixImages(new File("D:/field.png"),new File("D:/magonego.png"),new Dimension(640, 400),new Dimension(56, 62),148,100);
		// Each call returns a new canvas that becomes the next base; with a 56-pixel-wide overlay
		// at x 148, 218 and 288, the copies sit 70 pixels apart, leaving 14-pixel gaps.
		b = t.mixImages(b, new File("D:/magonego.png"),new Dimension(640, 400),new Dimension(56, 62),218,100);
		b = t.mixImages(b, new File("D:/magonego.png"),new Dimension(640, 400),new Dimension(56, 62),288,100);
		ImageIO.write(b, "png", new File("D:/imagem.png"));
	}
	
	public BufferedImage mixImages(File file, File file2, Dimension dimension_file1, Dimension dimension_file2, int file2_x, int file2_y) throws IOException{
		// The ABGR canvas keeps an alpha channel; the base is scaled to exactly this size, so it
		// covers the whole canvas before the overlay is drawn.
		BufferedImage bufferedImage = new BufferedImage(dimension_file1.width, dimension_file1.height, BufferedImage.TYPE_4BYTE_ABGR);
		
		BufferedImage tempImage = ImageIO.read(file);
		BufferedImage img2 = ImageIO.read(file2);
		
		Graphics2D g = bufferedImage.createGraphics();
	    g.drawImage(tempImage.getScaledInstance(dimension_file1.width, dimension_file1.height, Image.SCALE_SMOOTH), 0, 0, null);
	    // Drawn second so it lands on top; the width and height arguments stretch it to
	    // dimension_file2 whatever the file's own size.
	    g.drawImage(img2, file2_x, file2_y, dimension_file2.width, dimension_file2.height, null);
	    g.dispose();
	    
	    return bufferedImage;
	}
	
	public BufferedImage mixImages(BufferedImage file1, File file2, Dimension dimension_file1, Dimension dimension_file2, int file2_x, int file2_y) throws IOException{
		// Same as the boolean form with desaturation turned off.
		return mixImages(false, file1, file2, dimension_file1, dimension_file2, file2_x, file2_y);
	}
	
	public BufferedImage mixImages(boolean desaturate, BufferedImage file1, File file2, Dimension dimension_file1, Dimension dimension_file2, int file2_x, int file2_y) throws IOException{
		BufferedImage bufferedImage = new BufferedImage(dimension_file1.width, dimension_file1.height, BufferedImage.TYPE_4BYTE_ABGR);
		
		BufferedImage img2 = ImageIO.read(file2);
		
		if(desaturate)
		{
			// Replaces the overlay before drawing, so only the overlay, never the base, is
			// desaturated.
			img2 = new ImageTransform().desaturateTransform(img2);
		}
		
		Graphics2D g = bufferedImage.createGraphics();
	    g.drawImage(file1.getScaledInstance(dimension_file1.width, dimension_file1.height, Image.SCALE_SMOOTH), 0, 0, null);
	    g.drawImage(img2, file2_x, file2_y, dimension_file2.width, dimension_file2.height, null);
	    g.dispose();
	    
	    return bufferedImage;
	}
	
	public BufferedImage mixImages(boolean desaturate, BufferedImage file1, BufferedImage file2, Dimension dimension_file1, Dimension dimension_file2, int file2_x, int file2_y) throws IOException{
		BufferedImage bufferedImage = new BufferedImage(dimension_file1.width, dimension_file1.height, BufferedImage.TYPE_4BYTE_ABGR);
		
		// The overlay arrives already loaded, so unlike the other forms nothing is read from disk
		// here.
		BufferedImage img2 = file2;
		
		if(desaturate)
		{
			img2 = new ImageTransform().desaturateTransform(img2);
		}
		
		Graphics2D g = bufferedImage.createGraphics();
	    g.drawImage(file1.getScaledInstance(dimension_file1.width, dimension_file1.height, Image.SCALE_SMOOTH), 0, 0, null);
	    g.drawImage(img2, file2_x, file2_y, dimension_file2.width, dimension_file2.height, null);
	    g.dispose();
	    
	    return bufferedImage;
	}
}
