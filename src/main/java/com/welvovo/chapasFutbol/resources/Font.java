package com.welvovo.chapasFutbol.resources;

/**
 * Una fuente del juego: el fichero en assets/font, su tamaño y su color.
 */
public class Font {

	private String path;
	private float size;
	private int color;

	public Font(String path, float size, int color) {
		// Nothing is checked here: a null path or a zero size is kept as given.
		this.path = path;
		this.size = size;
		this.color = color;
	}

	public String getPath() {
		return path;
	}

	public float getSize() {
		return size;
	}

	public int getColor() {
		return color;
	}
}
