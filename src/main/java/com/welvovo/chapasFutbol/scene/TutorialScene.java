/*
 * Shows a step-by-step help overlay: a camera-sized black rectangle holds a centered panel sprite,
 * one image and one caption at a time, and previous and next buttons. initAsync builds every
 * entity and loads the images and texts once, and showTutorial must run after it to attach the
 * rectangle and start at index 0. The button callbacks call next and before, which move pos and
 * swap the panel's image and caption. On the last image, next calls hiddeTutoria, which removes
 * the overlay and calls back. pos indexes both lists, so image i is paired with text i.
 */
package com.welvovo.chapasFutbol.scene;

import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.buttons.Button;
import com.welvovo.chapasFutbol.buttons.IButtonCallBack;
import com.welvovo.chapasFutbol.entidades.Game;
import com.welvovo.chapasFutbol.resources.Resource;
import com.welvovo.chapasFutbol.resources.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.progress.IProgressListener;

public class TutorialScene extends SceneBase {
	/**
	 * Conjunto de imagenes de ayuda para el tutorial.
	 */
	List<IEntity> images;
	/**
	 * Indica el ayuda actualmente mostrado.
	 */
	int pos;
	/**
	 * Lista de los texto de ayuda en cada imagen mostrada.
	 */
	List<String> texts;
	/**
	 * Background sobre el que se distribuirán todos
	 * los elementos del tutorial.
	 */
	Rectangle bg;
	/**
	 * Texto de la descripcion
	 */
	Text tTutorial;
	Button bNext, bBefore;
	Sprite panel;

	@Override
	protected boolean async(){
		return true;
	}
	/**
	 * Constructor, todas las escenas se pueden inicializar
	 * en el constructor siempre y cuando sean objetos rapidos
	 * de cargar, en el resto recurrir a inicializarlo en el
	 * metodo <code>initAsync(IProgressListener)</code>
	 * 
	 * @param game
	 */
	public TutorialScene(Game game){
		super(game);
		setBackground(new Background(Color.BLACK));
	}
	
	public void showTutorial(){
		// Index 1 is the later of the two layers declared by layerCount, so the overlay is drawn
		// after whatever sits on layer 0.
		attachChild(1,bg);
		pos=0;
		panel.attachChild(images.get(pos));
		tTutorial.setText(texts.get(pos));
	}	
	
	public void hiddeTutoria(){
		// Both detaches run while the engine lock is held, so the update thread does not walk
		// these children while they are removed; back is called only after the lock is released.
		game.getActivity()
		.getEngine()
		.getEngineLock().lock();
		getChildByIndex(1).detachChild(bg);
		panel.detachChild(images.get(pos));
		game.getActivity()
		.getEngine()
		.getEngineLock().unlock();	
		back();
	}
	
	private List<String> loadTexts(){
		String[] texts = game.getActivity()
				.getResources()
				.getStringArray(R.array.a_tutorial_text);
		List<String> result = new ArrayList<String>();
		for (int i=0;i<texts.length;i++)
			result.add(texts[i]);
		return result;
	}
	
	private List<IEntity> loadImages(Sprite panel){
		Map<String,Resource> res = 
			Resources.graphicResources.get("ATLAS_TUTORIAL")
			.getResources();
		List<IEntity> result = new ArrayList<IEntity>();

		ChapasFutbolActivity activity = game.getActivity();
		Map<String,ITextureRegion> shapeMap= activity.getShapesMaps();
		android.content.res.Resources actRes = activity.getResources(); 
		int widthImgs = res.get("SHAPE_TUTORIAL_1").getWidth();
		// Every image shares this x, taken from the width of SHAPE_TUTORIAL_1, so an image of
		// another width is not centered on its own; a panel 600 wide and an image 400 wide give x
		// = 100.
		float x = panel.getWidth()/2 - (widthImgs/2f);
		float y = actRes.getInteger(R.integer.layout_tutorial_top_margin);
		
		// Creates one sprite for each resource in the ATLAS_TUTORIAL group, textured by the shape
		// stored under the same key; the list follows the map's iteration order.
		for (Map.Entry<String, Resource> entry : res.entrySet())
			result.add(new Sprite(x,y, 
					shapeMap.get(entry.getKey()),
					activity.getVertexBufferObjectManager()));
		
		return result;
	}
	
	private void next(){
		// With three images, pos 2 is the last one, so pressing next there closes the tutorial
		// instead of advancing.
		if (pos==images.size()-1) {
			hiddeTutoria();
		}else {
			game.getActivity()
			.getEngine()
			.getEngineLock().lock();
			panel.detachChild(images.get(pos));
			game.getActivity()
			.getEngine()
			.getEngineLock().unlock();	
			// The pre-increment moves pos before indexing, so the new image and its caption share
			// one index.
			panel.attachChild(images.get(++pos));
			tTutorial.setText(texts.get(pos));
		}
	}
	
	private void before(){
		// On the first image the call does nothing.
		if (pos!=0){
			game.getActivity()
			.getEngine()
			.getEngineLock().lock();
			panel.detachChild(images.get(pos));
			game.getActivity()
			.getEngine()
			.getEngineLock().unlock();	
			panel.attachChild(images.get(--pos));
			tTutorial.setText(texts.get(pos));
		}
	}

	@Override
	protected void initAsync(IProgressListener pProgressListener)
	{
		ChapasFutbolActivity activity = game.getActivity();	
		android.content.res.Resources res = activity.getResources();
		Camera cam = activity.getEngine().getCamera(); 

		bg = new Rectangle(0, 0, 
				cam.getWidth(), 
				cam.getHeight(),
				activity.getVertexBufferObjectManager());
		bg.setColor(0,0,0,1);
		setBackgroundEnabled(true);
		
		
		ITextureRegion panelTexture = activity.getShapesMaps().get("SHAPE_TUTORIAL_PANEL"); 
		// Centers the panel in the camera-sized rectangle; an 800x480 camera and a 600x400 panel
		// give (100, 40).
		float panelX = (bg.getWidth() - panelTexture.getWidth())/2;
		float panelY = (bg.getHeight() - panelTexture.getHeight())/2;
		panel = new Sprite(panelX, panelY, 
				panelTexture, 
				activity.getVertexBufferObjectManager()
				);
		bg.attachChild(panel);
	
		images = loadImages(panel);
		texts = loadTexts();
		
		float leftMargin = res.getInteger(R.integer.layout_left_margin);
		float topMargin = res.getInteger(R.integer.layout_top_margin);
		float bottomMargin = res.getInteger(R.integer.layout_bottom_margin);
		float rightMargin = res.getInteger(R.integer.layout_right_margin);
		
		
		Font buttonFont = activity.getFontMap().get("FONT_TUTORIAL");
    	String buttonShape = "BOTON_ANTERIOR_SHAPE";
		// Both buttons are created at 0,0 on the panel and are moved once their own size is known.
		bNext = new Button(game,this,panel,0,0,
				R.string.tLabelButtonNext,
				buttonFont, buttonShape,
				new IButtonCallBack() {
					@Override
					public String fire() {
						next();
						return null;
					}
				});		
		
		// Puts the next button at the panel's lower right; a panel 800 wide, a margin of 20 and a
		// button 150 wide give x = 630.
		bNext.setPosition(panel.getWidth() - leftMargin - bNext.getWidth(),
				panel.getHeight()-bottomMargin-bNext.getHeight());
		
		
		
		bBefore = new Button(game,this,panel,0,0,
				R.string.tLabelButtonBefore,
				buttonFont, buttonShape,
				new IButtonCallBack() {
					@Override
					public String fire() {
						before();
						return null;
					}
				});
		// The previous button sits at the lower left, offset from the edge by the right margin
		// value.
		bBefore.setPosition(rightMargin,
				panel.getHeight()-bottomMargin-bBefore.getHeight());
		
		// The caption starts clear of a button's width and spans a band symmetric around the
		// panel's center; panel 800, button 150 and margin 20 give x = 190 and a width of
		// 2*(400-190) = 420.
		float tTextX = bNext.getWidth() + 2*leftMargin;
		float tTextY = panel.getHeight()/2;
		String firstText = texts.get(0);
		// Sets the capacity of the text buffer, so later setText calls can show at most 300
		// characters.
		final int tTutMaxChar = 300;
		final float tTutWith = (2*(panel.getWidth()/2 - tTextX));
		TextOptions tTutOpts = new TextOptions(AutoWrap.WORDS,
						tTutWith,
						HorizontalAlign.CENTER,0);
		tTutorial = new Text(tTextX, tTextY, buttonFont, 
				firstText, tTutMaxChar, tTutOpts,
				activity.getVertexBufferObjectManager());
		
		panel.attachChild(tTutorial);
		
		pos = 0;
	}

	@Override
	protected void update() 
	{
	}

	@Override
	protected int layerCount() 
	{
		return 2;
	}

	
}
