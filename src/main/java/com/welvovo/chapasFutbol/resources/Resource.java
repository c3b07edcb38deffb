package com.welvovo.chapasFutbol.resources;

/**
 * Una imagen del juego: su tamaño, su posición dentro del atlas, el fichero del que se carga (si
 * tiene uno propio) y la clave con la que se guarda.
 */
public class Resource {

	private int width;
	private int height;
	private int xPos;
	private int yPos;
	private String file;
	private String key;

	/**
	 * No value is checked: negative positions, zero sizes and a null file are all kept as given.
	 */
	public Resource(int width, int height, int xPos, int yPos, String file, String key) {
		this.width = width;
		this.height = height;
		this.xPos = xPos;
		this.yPos = yPos;
		this.file = file;
		this.key = key;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getxPos() {
		return xPos;
	}

	public int getyPos() {
		return yPos;
	}

	public String getFile() {
		return file;
	}
}
