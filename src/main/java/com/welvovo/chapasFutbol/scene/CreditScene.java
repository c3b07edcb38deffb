/*
 * Shows a scrolling credits screen. initAsync sets the options background and turns each entry of
 * the credits string array into a centred, word-wrapped Text, stacked by initText. It adds a Back
 * button that returns to the options scene, then registers a repeating timer that moves every line
 * up and restacks them once the last line has scrolled off. The timer callback and initText share
 * the texts list, so the list is filled before the timer is registered.
 */
package com.welvovo.chapasFutbol.scene;

import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.buttons.Button;
import com.welvovo.chapasFutbol.buttons.IButtonCallBack;
import com.welvovo.chapasFutbol.entidades.Game;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.progress.IProgressListener;

public class CreditScene extends SceneBase {

    /**
     * Pixels moved per timer tick; at one tick every 0.05 s, a pace of 1 gives 20 pixels a second.
     */
    private static final int SCROLL_PACE = 1;
    private static final int POS_INICIAL = 50;
    /**
     * Vertical spacing between credit lines: initText puts line i at i * GAP + POS_INICIAL, so the
     * third line (i = 2) starts at 2 * 60 + 50 = 170.
     */
    private static final int GAP = 60;
    private List<Text> texts;
    private ChapasFutbolActivity activity;


    public CreditScene(Game game) {
        super(game);
        this.activity = game.getActivity();
    }

    @Override
    public void initAsync(IProgressListener pProgressListener) {
        pProgressListener.onProgressChanged(0);
        Sprite bgCommon = new Sprite(0, 0, activity.getShapesMaps().get("OPTIONS_BACKGROUND_SHAPE"), activity.getVertexBufferObjectManager()
        );
        setBackground(new SpriteBackground(bgCommon));

        // The wrap width is the camera width and every Text starts at x = 0, so each line is
        // centred across the whole screen.
        TextOptions textOptions = new TextOptions(AutoWrap.WORDS, activity.getEngine().getCamera().getWidth(), HorizontalAlign.CENTER, 0);
        CharSequence creditsTexts[] = activity.getResources().getTextArray(R.array.a_credits);

        texts = new ArrayList<Text>();

        for (int i = 0; i < creditsTexts.length; i++) {

            // 500 is the character capacity reserved for each Text; lines are added in array
            // order, which is the order they scroll.
            Text text = new Text(0, 0, activity.getFontMap().get("FONT_OPTIONS_CAPTION"), creditsTexts[i], 500, textOptions, activity.getVertexBufferObjectManager());
            attachChild(text);
            texts.add(text);
        }

        initText(texts);


        pProgressListener.onProgressChanged(50);

        Button bBack = new Button(game, this, 0, 0,
                R.string.tLabelButtonBack, activity.getFontMap().get("FONT_OPTIONS"),
                "BOTON_SIGUIENTE_SHAPE", new IButtonCallBack() {

            @Override
            public String fire() {
                activity.getSoundHandler().playFx("SOUND_CLICK");
                game.loadOptionScene();
                return null;
            }
        });

        Camera cam = activity.getEngine().getCamera();
        float rightMargin = activity.getResources().getInteger(R.integer.layout_right_margin);
        float bottomMargin = activity.getResources().getInteger(R.integer.layout_bottom_margin);
        bBack.setPosition(cam.getWidth() - rightMargin - bBack.getWidth(), cam.getHeight() - bottomMargin - bBack.getHeight());

        pProgressListener.onProgressChanged(100);

        // Scrolls the credits upwards and restarts once the last line leaves the screen
        registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Only the last entry is checked, because its y is the largest; once that drops
                // below 0 the whole stack is reset. With 10 entries the last starts at 9 * 60 + 50
                // = 590, so a reset comes after 591 ticks, about 30 seconds.
                if (texts.get(texts.size() - 1).getY() < 0) {
                    initText(texts);
                } else {

                    for (Text text : texts) {
                        text.setPosition(text.getX(), text.getY() - SCROLL_PACE);
                    }
                }
            }
        }));
    }


    @Override
    protected void update() {
    }

    /**
     * Resets x to 0 and restacks by list index; it serves both the first layout and every restart
     * of the scroll.
     */
    private void initText(List<Text> texts) {
        int i = 0;
        for (Text text : texts) {
            text.setPosition(0, (i++ * GAP) + POS_INICIAL);
        }
    }


    @Override
    protected boolean async() {
        return true;
    }
}
