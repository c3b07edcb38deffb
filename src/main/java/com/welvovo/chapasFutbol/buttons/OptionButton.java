/*
 * Builds an option selector: a caption text above a row of three Buttons, a minus shape, a value
 * shape holding the current value as text, and a plus shape. Touching minus or plus calls the
 * caller's back or forward callback and writes the string it returns into the value button, so the
 * callbacks decide the next value while this class only shows it. The int constructors resolve
 * resource ids through the activity and delegate to the String constructor.
 */
package com.welvovo.chapasFutbol.buttons;

import com.welvovo.chapasFutbol.entidades.Game;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class OptionButton {
	Scene scene; 
	/**
	 * Fixed order the other methods rely on: index 0 minus, 1 value, 2 plus.
	 */
	List<Button> buttons;
	Text caption;
	
	private static final int MARGIN_X =5; 
	private static final int MARGIN_Y =5;
	
	public OptionButton(Game game, Scene scene, 
			final float x, float y, int caption, int text, 
			Font fontCaption, Font fontValue, 
			final IButtonCallBack backButtonCallBack, 
			final IButtonCallBack forwardButtonCallBack)
	{
		this( game, scene, x, y, (String)game.getActivity().getText(caption), 
		                       (String)game.getActivity().getText(text),
		                       fontCaption, fontValue,
		                       backButtonCallBack,
		                       forwardButtonCallBack);
	}
	
	public OptionButton(Game game, Scene scene, 
			final float x, float y, int caption, String text, 
			Font fontCaption, Font fontValue, 
			final IButtonCallBack backButtonCallBack, 
			final IButtonCallBack forwardButtonCallBack)
	{
		this( game, scene, x, y, (String)game.getActivity().getText(caption), 
                text,
                fontCaption, fontValue,
                backButtonCallBack,
                forwardButtonCallBack);
	}
	
	public OptionButton(Game game, Scene scene, 
			final float x, float y, String captionStr, String text, 
			Font fontCaption, Font fontValue, 
			final IButtonCallBack backButtonCallBack, 
			final IButtonCallBack forwardButtonCallBack)
	{
		this.scene = scene;
		buttons = new ArrayList<Button>();
		
		// The row starts one caption line height plus MARGIN_Y below y, leaving room for the
		// caption.
		buttons.add(new Button( game, scene, x, y + fontCaption.getLineHeight() + MARGIN_Y, 
				                (String)null, null, "OPTIONS_MINUS_SHAPE", new IButtonCallBack(){
			
			@Override
			public String fire() {
				setValue(backButtonCallBack.fire());
				return getValue();
			}
			
		}));
		
		// The value button has no callback, so touching it does nothing; it sits MARGIN_X right of
		// minus.
		buttons.add(new Button( game, scene, x + MARGIN_X + buttons.get(0).getWidth(), 
				y + fontCaption.getLineHeight() + MARGIN_Y, 
				text, fontValue, "OPTIONS_VALUE_SHAPE", null));
		
		// Example: x=100, minus width 40 and value width 120 put the value at 145 and plus at
		// 100+10+40+120=270.
		buttons.add(new Button( game, scene, x + MARGIN_X*2 + buttons.get(0).getWidth() 
				+ buttons.get(1).getWidth(), 
				y + fontCaption.getLineHeight() + MARGIN_Y, 
				(String)null, null, "OPTIONS_PLUS_SHAPE", new IButtonCallBack(){
			
			@Override
			public String fire() {
				setValue(forwardButtonCallBack.fire());
				return getValue();
			}
			
		}));
		
		// The caption starts at the value button's x and wraps to its width with centered
		// alignment, so it sits over the value.
		caption = new Text( buttons.get(0).getWidth() + (x + MARGIN_X), y, 
				fontCaption, captionStr, captionStr.length(), 
				new TextOptions( AutoWrap.WORDS, buttons.get(1).getWidth(), HorizontalAlign.CENTER, 0), 
				game.getActivity().getVertexBufferObjectManager());
		scene.attachChild(caption);
	}
	
	public void setValue(String value)
	{
		// Goes through Button.setText, so only the value's first line changes and a value button
		// built with null or empty text ignores it.
		buttons.get(1).setText(value);
	}
	
	public String getValue()
	{
		return buttons.get(1).getText();
	}
	
	public void dispose()
	{
		for (Button button : buttons)
		{
			button.dispose();
		}
		scene.detachChild(caption);
		caption.dispose();
	}
	
	public void attach()
	{
		for (Button button : buttons)
		{
			button.attach();
		}
		if (!caption.hasParent())
		{
			scene.attachChild(caption);
		}
	}
	
	public void detach()
	{
		for (Button button : buttons)
		{
			button.detach();
		}
		scene.detachChild(caption);
	}
	
}
