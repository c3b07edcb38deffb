/*
 * Shows a waiting screen while the player waits for a multiplayer opponent: the options background
 * image and one caption placed at the camera's half width and half height. Everything is built in
 * initAsync because async returns true, and update does nothing, so the screen has no per-frame
 * behavior.
 */
package com.welvovo.chapasFutbol.scene;

import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.progress.IProgressListener;

public class WaitMultiplayerScene extends SceneBase {

	public WaitMultiplayerScene(Game game) {
		super(game);
	}
	
	@Override
	protected boolean async(){
		return true;
	}

	@Override
	public void initAsync(IProgressListener pProgressListener)
	{
		ChapasFutbolActivity activity = game.getActivity();
		
	    // The sprite sits at 0,0 with its texture's own size, so it fills the view only when that
	    // texture matches the camera size.
	    Sprite bgCommon  = new Sprite(0, 0, 
				activity.getShapesMaps().get("OPTIONS_BACKGROUND_SHAPE"),
				activity.getVertexBufferObjectManager());
	    SpriteBackground bgOptions = new SpriteBackground(bgCommon);

	    setBackground(bgOptions);
	    
	    // Texto que indica que se esta esperando al oponente.
		Text tWaiting = new Text(
				activity.getEngine().getCamera().getWidth()/2,
				activity.getEngine().getCamera().getHeight()/2,
				activity.getFontMap().get("FONT_OPTIONS_CAPTION"),
				activity.getString(R.string.tMultiPlayerWaitingOponent) , 
				activity.getString(R.string.tMultiPlayerWaitingOponent).length(),
				new TextOptions(AutoWrap.NONE,
						activity.getEngine()
						.getCamera()
						.getWidth()-200,
						HorizontalAlign.CENTER,0), 
				activity.getVertexBufferObjectManager());
		// The text capacity equals the message length, so the caption holds exactly that string.
		// AutoWrap.NONE keeps it on one line despite the width of the camera minus 200.
		attachChild(tWaiting);
		}

	@Override
	protected void update() {}


	
	
}
