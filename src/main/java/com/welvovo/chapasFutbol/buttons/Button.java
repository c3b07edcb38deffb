/*
 * Draws a touchable button: a sprite from the activity's shape map plus zero or more text lines
 * stacked and centered vertically over it, attached to a parent entity, or to the scene when none
 * is given. Each constructor stores the activity and scene and then passes its text input to init,
 * which builds the sprite and the Text lines and attaches them. The sprite is always registered as
 * a touch area on the scene itself, even when it hangs from another parent, so detach, attach and
 * dispose undo or redo the attachment and that registration together.
 */
package com.welvovo.chapasFutbol.buttons;

import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.entidades.Game;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class Button {

	private Sprite sprite;
	/**
	 * Null when the button was built without non-empty text; every method that uses it checks for
	 * null or empty first.
	 */
	private List<Text> text;
	private ChapasFutbolActivity activity;
	private Scene scene;
	/**
	 * The entity chosen in init; detach and attach reuse it so they act on the same node.
	 */
	private IEntity parent;
	private static final int MAX_CHARACTERS = 20;
	
	public Button(Game game, Scene scene, float x, float y,
			List<String> text, List<Font> font, String shape, 
			IButtonCallBack callBack)
	{
		this.activity = game.getActivity();
		this.scene = scene;
		init( game, scene, x, y, text, font, shape, callBack);
	}
	
	public Button(Game game, Scene scene, IEntity parent, float x, float y,
			List<String> text, List<Font> font, String shape, 
			IButtonCallBack callBack)
	{
		this.activity = game.getActivity();
		this.scene = scene;
		init( game, parent, x, y, text, font, shape, callBack);
	}
	
	public Button(Game game, Scene scene, float x, float y,
			String text, Font font, String shape, IButtonCallBack callBack)
	{
		this.activity = game.getActivity();
		this.scene = scene;
		List<String> texts = null;
		List<Font> fonts = null;
		// A null or empty text leaves both lists null, so init creates no Text and the button is a
		// bare shape.
		if (text != null && text.length()>0)
		{
			texts = new ArrayList<String>();
			fonts = new ArrayList<Font>();
			texts.add(text);
			fonts.add(font);
		}		
		init( game, scene, x, y, texts, fonts, shape, callBack);
	}
	
	public Button(Game game, Scene scene, float x, float y,
			int text, Font font, String shape, IButtonCallBack callBack)
	{
		this.activity = game.getActivity();
		this.scene = scene;
		List<String> texts = new ArrayList<String>();
		List<Font> fonts = new ArrayList<Font>();
		texts.add((String)activity.getResources().getText(text));
		fonts.add(font);
		init( game, scene, x, y, texts, fonts, shape, callBack);
	}
	
	public Button(Game game, Scene scene, IEntity parent, float x, float y,
			int text, Font font, String shape, IButtonCallBack callBack)
	{
		this.activity = game.getActivity();
		this.scene = scene;
		List<String> texts = new ArrayList<String>();
		List<Font> fonts = new ArrayList<Font>();
		texts.add((String)activity.getResources().getText(text));
		fonts.add(font);
		init( game, parent, x, y, texts, fonts, shape, callBack);
	}
	
	
	private void init(Game game, 
			IEntity parent, final float x, final float y, List<String> texts,
			List<Font> font, String shape, 
			final IButtonCallBack callBack)
	{
		sprite = new Sprite( x, y, activity.getShapesMaps().get(shape), 
				activity.getVertexBufferObjectManager())
		{
			// Fires the callback only when a touch is released and returns true then, so the event
			// counts as handled; other touch phases, or a null callback, return false.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				boolean res = false;
				if (pSceneTouchEvent.isActionUp() && callBack != null) {
					callBack.fire();
					res = true;
				}
				return res;
			}
		};
				
		text = null;
		if (texts != null && !texts.isEmpty() && font != null && !font.isEmpty() )
		{
			// Centra verticalmente el bloque de textos dentro del sprite
			float alto = 0;
			int i;
			for ( i = 0; i < font.size(); i++)
			{
				alto += font.get(i).getLineHeight();
			}
			// Example: a 60-high sprite with two fonts of line height 20 gives alto 40 and pos 10,
			// so the lines start at y+10 and y+30.
			float pos = (sprite.getHeight() - alto) / 2.0f;
			
			for (i = 0; i < texts.size(); i++)
			{
				// Null or empty entries get no Text and do not advance pos.
				if (texts.get(i)!= null && texts.get(i).length()>0)
				{
					if (text == null)
					{
						text = new ArrayList<Text>();
					}
					
					// Each line holds 20 characters, or its first text if longer; a longer later
					// setText would exceed the text buffer.
					text.add(new Text( x, y + pos, font.get(i), texts.get(i),
					Math.max(MAX_CHARACTERS, texts.get(i).length()), 
					new TextOptions( AutoWrap.WORDS, sprite.getWidth(), HorizontalAlign.CENTER, 0), 
					activity.getVertexBufferObjectManager()));
					// Each line sits at the sprite's x and wraps to the sprite's width with
					// centered alignment, so it is horizontally centered over the shape; the next
					// line goes one line height lower.
					pos += font.get(i).getLineHeight();
				}
			}
		}
		
		IEntity par = parent;
		if (par == null)
		{
			par = scene;
		}		
		this.parent = par;
		par.attachChild(sprite); 
		if (text != null && !text.isEmpty())
		{
			for (Text textTmp : text)
			{
				par.attachChild(textTmp);
			}
		}
		// Registered on the scene rather than on par.
		scene.registerTouchArea( sprite);
	}
	
	public String getText()
	{
		String str = null;
		
		// Joins all lines with no separator; returns null when the button has no text.
		if (text != null && !text.isEmpty())
		{
			StringBuffer strBuf = new StringBuffer();
			for (Text textTemp : text)
			{
				strBuf.append(textTemp.getText());
			}
			str = strBuf.toString();
		}
		return str;
	}
	
	public void setText( String text)
	{
		// Only the first line changes; a button built without text ignores the call.
		if (this.text != null && !this.text.isEmpty())
		{
			this.text.get(0).setText(text);
		}
	}
	
	/**
	 * Detaches before disposing so the parent keeps no disposed children.
	 */
	public void dispose()
	{
		detach();
		sprite.dispose();
		if (text != null && !text.isEmpty())
		{
			for (Text textTmp : text)
			{
				textTmp.dispose();
			}
			text = null;
		}
	}
	
	public void detach()
	{
		// Unregistering the touch area means a detached button gets no touch events.
		scene.unregisterTouchArea(sprite);
		if (text != null && !text.isEmpty())
		{
			for (Text textTmp : text)
			{
				parent.detachChild(textTmp);
			}
		}
		parent.detachChild(sprite);
		
	}
	
	public void attach()
	{
		// A sprite that already has a parent is taken as attached, so repeated calls neither
		// attach nor register twice.
		if (!sprite.hasParent())
		{
			parent.attachChild(sprite);
			if (text != null && !text.isEmpty())
			{
				for (Text textTmp : text)
				{
					parent.attachChild(textTmp);
				}
			}
			scene.registerTouchArea( sprite);
		}
	}
	
	public float getWidth()
	{
		return sprite.getWidth();
	}
	
	public float getHeight()
	{
		return sprite.getHeight();
	}
	
	public void setPosition( float x, float y)
	{
		sprite.setPosition(x, y);
		
		if (text != null && !text.isEmpty())
		{
			// Line offsets are recomputed from each Text's own font, with the same centering as
			// init.
			float alto = 0;
			for (Text textTmp : text)
			{
				alto += textTmp.getFont().getLineHeight();
			}
			float pos = (sprite.getHeight() - alto) / 2.0f;
			
			for (Text textTmp : text)
			{
				textTmp.setPosition(x, y + pos);
				pos += textTmp.getFont().getLineHeight();
			}
		}
	}
}
