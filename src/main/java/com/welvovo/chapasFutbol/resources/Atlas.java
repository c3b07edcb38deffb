package com.welvovo.chapasFutbol.resources;

import java.util.Map;

/**
 * Un atlas de texturas: su tamaño, la imagen que lo llena (o null si cada recurso trae la suya),
 * su clave y los recursos que se recortan de él.
 */
public class Atlas {

	private int width;
	private int height;
	private String file;
	private String key;
	private Map<String, Resource> resources;

	public Atlas(int width, int height, String file, String key, Map<String, Resource> resources) {
		this.width = width;
		this.height = height;
		this.file = file;
		this.key = key;
		// The map is stored as passed, not copied: entries the caller adds or removes later show
		// through getResources().
		this.resources = resources;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getFile() {
		return file;
	}

	public Map<String, Resource> getResources() {
		return resources;
	}
}
