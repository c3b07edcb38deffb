/*
 * Approximates a circle outline with black lines of width 1 joined end to end, all children of one
 * entity placed at the center. The constructor creates the segments. change later moves the entity
 * and recomputes every line for a new ratio, taking the child count as the segment count, so the
 * number of segments is fixed at construction. getEntity returns that container for attaching.
 */
package com.welvovo.chapasFutbol.utilidades;


import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Line;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Circulo construido como una serie de lineas.
 * 
 */
public class Circle {
	float pi = 3.141592f;
	Entity entity;
	
	public Circle(float x, float y, float ratio, 
			int segments,VertexBufferObjectManager vertexBuffer){
		entity = new Entity(x, y);
		// Segment i runs from angle i*step to (i+1)*step, so the last segment ends at 2*pi and
		// closes the shape; with 4 segments the corners are (ratio,0), (0,ratio), (-ratio,0) and
		// (0,-ratio).
		float step = 2*pi/segments;
		for (int i=0;i<segments;i++){
			float x1 = ratio*(float) Math.cos(i*step);
			float y1 = ratio*(float) Math.sin(i*step);
			float x2 = ratio*(float) Math.cos((i+1)*step);
			float y2 = ratio*(float) Math.sin((i+1)*step);
			Line line = new Line(x1, y1,
				x2,y2, 1, vertexBuffer);
			line.setColor(Color.BLACK);
			entity.attachChild(line);
		}
	}
	
	public void change(float x, float y, float ratio){
		float step = 2*pi/entity.getChildCount();
		entity.setPosition(x, y);
		// The cast expects every child to be a Line, which holds only while nothing else is
		// attached to the entity.
		for (int i=0;i<entity.getChildCount();i++){
			float x1 = ratio*(float) Math.cos(i*step);
			float y1 = ratio*(float) Math.sin(i*step);
			float x2 = ratio*(float) Math.cos((i+1)*step);
			float y2 = ratio*(float) Math.sin((i+1)*step);
			((Line)entity.getChildByIndex(i)).setPosition(x1, y1,
				x2,y2);
		}		
	}
	
	public IEntity getEntity(){
		return entity;
	}
}
