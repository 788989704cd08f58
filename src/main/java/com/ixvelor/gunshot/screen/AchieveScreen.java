/*
 * Builds a screen of four swipeable achievement boards, each showing a progress bar for one saved
 * statistic and six reward boxes at the thresholds in BOX_LEVEL_NUM. show() creates every actor
 * once and reads the statistics and box flags from Data at that moment. Tapping a box stores its
 * board and box indices in gift_achieve_num and gift_box_num, then showGiftGroup() fills a popup
 * from them. getGift() credits coins, marks the box opened and restarts the coin counter animation
 * that render() advances through time, begin_coin and cur_coin. The back key and a tap on the
 * cover close an open popup, and input reaches ui_stage before stage.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.AudioManager;
import com.ixvelor.gunshot.Data;
import com.ixvelor.gunshot.MyGame;
import com.ixvelor.gunshot.PlatformManager;
import com.ixvelor.gunshot.actor.ClippedImage;
import com.ixvelor.gunshot.actor.SlideGroup;
import com.ixvelor.gunshot.actor.ZoomButton;

public class AchieveScreen extends UIScreen{

    /**
     * Number of boards; TITLE_TEXT, TITLE_COLOR, NUM_COLOR, BOX_LEVEL_NUM and GIFT_COIN_NUM each
     * have this many rows, so they must grow together.
     */
    public final static int ACHIEVE_NUM=4;
    /**
     * Boxes per board; each BOX_LEVEL_NUM row has this many thresholds.
     */
    public final static int BOX_NUM=6;

    /**
     * Parallel per-board tables indexed by board number: title text, title colour and the colour
     * of the box threshold numbers, all as hex strings for Color.valueOf.
     */
    private final static String[] TITLE_TEXT={"SCORE","BEST STAGE","RESURRECTION","FINISH THE BOSS"};
    private final static String[] TITLE_COLOR={"21db9c","ff8839","ac67fe","8ee4f5"};
    private final static String[] NUM_COLOR={"25eeaa","ff9c41","ca90ff","63cfeb"};

    /**
     * BOX_LEVEL_NUM[i][j] is the value printed under box j of board i, and the last column is the
     * value that fills the bar; for example, a total score of 2500 fills the score bar to
     * 2500/10000 = 0.25.
     */
    public final static int[][] BOX_LEVEL_NUM=new int[][]{
            new int[]{50,300,500,1000,5000,10000},
            new int[]{10,15,20,30,40,50},
            new int[]{1,10,20,50,100,200},
            new int[]{1,5,30,50,99,399}
    };

    /**
     * Only four coin amounts per board: showGiftGroup reads this table only for boxes 0 to 3,
     * because boxes 4 and 5 show the coming-soon text instead.
     */
    private final static int[][] GIFT_COIN_NUM={
            new int[]{20,50,100,500},
            new int[]{50,100,200,500},
            new int[]{20,50,100,500},
            new int[]{20,50,100,500}
    };

    private Image bg;

    private Label achieve_textLabel;

    /**
     * One-based index of the board in view, derived from totalGroup's x offset and used to
     * highlight the matching boardCubes entry.
     */
    private int page;

    private SlideGroup totalGroup;
    private Group[] boardGroup;
    private Image[] board;
    private Label[] titleLabel;
    private ClippedImage[] progress;
    private Label[] lowest_numLabel;
    private Label[] highest_numLabel;
    private StrangleGroup[] cur_cursor;
    /**
     * Raw statistic per board, read once in show(); later changes in Data are not shown until
     * show() runs again.
     */
    private int[] progress_num;

    private Image[][] boxes;
    /**
     * One drawable per box column, rebuilt from the same regions on every board's pass through the
     * loop; getGift reads the open one by box index.
     */
    private TextureRegionDrawable[] box_closeDrawables;
    private TextureRegionDrawable[] box_openDrawables;
    private StrangleGroup[][] boxes_cursor;

    private Image[] boardCubes;

    private Image gift_board;
    private Label gift_title;
    private Image gift_light_image;
    private Image gift_image;
    private Label gift_numLabel;
    private ZoomButton gift_button;

    private Label gift_comingsoon;
    private ZoomButton backButton;

    /**
     * Reward popup; its visibility is the flag the back key and the cover listener test before
     * deciding whether to close it.
     */
    private Group giftGroup;

    /**
     * Indices of the box whose popup is showing, written by a box's click listener and read by
     * showGiftGroup and getGift.
     */
    private int gift_achieve_num;
    private int gift_box_num;

    private Label coinLabel;
    private Image coin_image;

    /**
     * Coin counter animation state: cur_coin is the value on screen, begin_coin is where the
     * current animation started and time is seconds since it started; any time above 1 means no
     * animation is running.
     */
    int cur_coin;
    int begin_coin;
    float time;

    /**
     * A number label stacked with a small marker image, used both for the current-value cursor
     * above each bar and for the threshold under each box; by default the label sits at the bottom
     * and the marker on top.
     */
    class StrangleGroup extends Group{

        private Label numLabel;
        private Image little_strangle;

        public StrangleGroup(int num,Label.LabelStyle labelStyle){
            numLabel=new Label(""+num,labelStyle);
            addActor(numLabel);

            little_strangle=new Image(Assets.instance._public.little_strangle);
            little_strangle.setOrigin(little_strangle.getWidth()/2,little_strangle.getHeight()/2);
            addActor(little_strangle);

            // Width fits the wider child and height is the sum of both, so the two can stack
            // without overlapping.
            setSize(Math.max(numLabel.getWidth(),little_strangle.getWidth()),numLabel.getHeight()+little_strangle.getHeight());
            numLabel.setPosition(getWidth()/2-numLabel.getWidth()/2,0);
            little_strangle.setPosition(getWidth()/2-little_strangle.getWidth()/2,numLabel.getTop());
        }

        /**
         * Rotating by -180 turns around the centre origin set in the constructor, so the marker
         * stays inside its slot; the marker moves to the bottom and the label above it.
         */
        public void flip(){
            little_strangle.setRotation(-180);
            little_strangle.setPosition(getWidth()/2-little_strangle.getWidth()/2,0);
            numLabel.setPosition(getWidth()/2-numLabel.getWidth()/2,little_strangle.getTop());
        }

        /**
         * Both children are tinted as well, so greying a locked box's cursor greys its number and
         * marker together.
         */
        @Override
        public void setColor(Color color) {
            super.setColor(color);
            little_strangle.setColor(color);
            numLabel.setColor(color);
        }
    }

    public AchieveScreen(MyGame myGame,SpriteBatch spriteBatch) {
        super(myGame,spriteBatch);
    }

    /**
     * Draws stage and then ui_stage so the UI layer is drawn over the boards, then steps the coin
     * counter.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        stage.act();
        stage.draw();
        ui_stage.act();
        ui_stage.draw();

        // Once time passes 1 the block stops running; the frame that crosses 1 clamps t to 1, so
        // the final value shown is exactly Data's coin count, and at time 0 it shows begin_coin.
        if(time<=1f){
            time+=delta;

            float t=time/1f;

            if(t<1f){
                // exp10Out makes the counter jump most of the way early and creep toward the
                // target at the end.
                t = Interpolation.exp10Out.apply(t);
            }else{
                t=1;
            }

            // The target is read from Data every frame, so coins added by getGift before time is
            // reset become the end value.
            cur_coin=(int)(begin_coin+(Data.instance.getCoinNum()-begin_coin)*t);
            coinLabel.setText(""+cur_coin);
        }
    }

    @Override
    public void show() {
        super.show();

        // Back key: closes the popup if it is open, otherwise returns to the main screen.
        stage.addListener(new InputListener(){

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if(keycode==PlatformManager.instance.getBackKey()){
                    if(giftGroup.isVisible()){
                        cover.setVisible(false);
                        giftGroup.setVisible(false);
                    }else {
                        myGame.setScreen(myGame.mainScreen, 1);
                    }
                }
                return super.keyDown(event, keycode);
            }
        });

        bg=new Image(Assets.instance._public.cover);
        // The layout assumes a 480 by 800 screen; 240 is the horizontal centre used throughout.
        bg.setSize(480,800);
        stage.addActor(bg);

        Label.LabelStyle achieve_textStyle=new Label.LabelStyle();
        achieve_textStyle.font=Assets.instance.font_48;
        achieve_textLabel=new Label("ACHIEVEMENT",achieve_textStyle);
        achieve_textLabel.setPosition(240-achieve_textLabel.getWidth()/2,750-achieve_textLabel.getHeight());
        stage.addActor(achieve_textLabel);

        // Page 1 is the first board, matching the cube highlighted in the loop below.
        page=1;

        totalGroup=new SlideGroup();
        totalGroup.initRange(480,ACHIEVE_NUM);
        ui_stage.addActor(totalGroup);

        // On release, Actions.after waits for actions already queued on totalGroup before reading
        // x, then derives the page: x = -960 gives -(int)(-960)/480 + 1 = 3, so cube index 2 turns
        // green.
        totalGroup.addListener(new ActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                totalGroup.addAction(
                        Actions.after(Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                page=-(int)totalGroup.getX()/480+1;

                                for(int i=0;i<boardCubes.length;i++) {
                                    if (page-1 == i) {
                                        boardCubes[i].setColor(Color.valueOf("9cf745"));
                                    } else {
                                        boardCubes[i].setColor(Color.valueOf("ffffff"));
                                    }
                                }
                            }
                        }))
                );
            }
        });

        boardGroup=new Group[ACHIEVE_NUM];

        board=new Image[ACHIEVE_NUM];
        // Twenty-pixel borders around a 382 by 462 middle make each board image 422 by 502.
        NinePatch boardPatch=new NinePatch(Assets.instance._public.store_board,20,20,20,20);
        boardPatch.setMiddleWidth(382);
        boardPatch.setMiddleHeight(462);

        titleLabel=new Label[ACHIEVE_NUM];
        progress=new ClippedImage[ACHIEVE_NUM];
        lowest_numLabel=new Label[ACHIEVE_NUM];
        Label.LabelStyle lowest_numStyle=new Label.LabelStyle();
        lowest_numStyle.font=Assets.instance.font_24;
        lowest_numStyle.fontColor=Color.valueOf("4e42a8");
        highest_numLabel=new Label[ACHIEVE_NUM];
        Label.LabelStyle highest_numStyle=new Label.LabelStyle();
        highest_numStyle.font=Assets.instance.font_24;
        highest_numStyle.fontColor=Color.valueOf("76bb3a");
        cur_cursor=new StrangleGroup[ACHIEVE_NUM];
        Label.LabelStyle cur_cursorStyle=new Label.LabelStyle();
        cur_cursorStyle.font=Assets.instance.font_24;

        boxes=new Image[ACHIEVE_NUM][BOX_NUM];
        box_closeDrawables=new TextureRegionDrawable[BOX_NUM];
        box_openDrawables=new TextureRegionDrawable[BOX_NUM];
        boxes_cursor=new StrangleGroup[ACHIEVE_NUM][BOX_NUM];

        progress_num=new int[ACHIEVE_NUM];

        // Board order here must match TITLE_TEXT: score, best stage, resurrections, bosses
        // finished.
        progress_num[0]= Data.instance.getTotalScore();
        progress_num[1]= Data.instance.getHighStage();
        progress_num[2]= Data.instance.getResurrection();
        progress_num[3]= Data.instance.getFinishBoss();

        for(int i=0;i<boardGroup.length;i++) {
            boardGroup[i]=new Group();
            totalGroup.addActor(boardGroup[i]);

            board[i] = new Image(boardPatch);
            boardGroup[i].addActor(board[i]);

            boardGroup[i].setSize(board[i].getWidth(),board[i].getHeight());
            // Each board is centred in its own 480-wide slot; board 2 starts at 960 + 240 - 211 =
            // 989.
            boardGroup[i].setPosition(i*480+240-boardGroup[i].getWidth()/2,0);

            // After the last pass totalGroup spans ACHIEVE_NUM * 480 = 1920 pixels.
            totalGroup.setSize((i+1)*480,boardGroup[i].getHeight());

            Label.LabelStyle titleStyle=new Label.LabelStyle();
            titleStyle.font=Assets.instance.font_48;
            titleStyle.fontColor=Color.valueOf(TITLE_COLOR[i]);
            titleLabel[i]=new Label(TITLE_TEXT[i],titleStyle);
            titleLabel[i].setPosition(board[i].getWidth()/2-titleLabel[i].getWidth()/2,board[i].getHeight()-20-titleLabel[i].getHeight());
            boardGroup[i].addActor(titleLabel[i]);

            // The float cast avoids integer division, and the result is capped at 1; a best stage
            // of 25 against the final 50 gives 0.5.
            float percent=Math.min((float) progress_num[i]/BOX_LEVEL_NUM[i][BOX_NUM-1],1f);
            progress[i]=new ClippedImage(Assets.instance._public.achieve_progress_up,Assets.instance._public.achieve_progress_down);
            progress[i].setRatio(percent);
            progress[i].setPosition(board[i].getWidth()/2-progress[i].getWidth()/2,350);
            boardGroup[i].addActor(progress[i]);

            lowest_numLabel[i]=new Label("0",lowest_numStyle);
            // Zero and the final threshold are centred 10 pixels in from the bar's left and right
            // ends, just below the bar.
            lowest_numLabel[i].setPosition(progress[i].getX()+10-lowest_numLabel[i].getWidth()/2,progress[i].getY()-lowest_numLabel[i].getHeight());
            boardGroup[i].addActor(lowest_numLabel[i]);

            highest_numLabel[i]=new Label(""+BOX_LEVEL_NUM[i][BOX_NUM-1],highest_numStyle);
            highest_numLabel[i].setPosition(progress[i].getRight()-10-highest_numLabel[i].getWidth()/2,progress[i].getY()-highest_numLabel[i].getHeight());
            boardGroup[i].addActor(highest_numLabel[i]);

            cur_cursor[i]=new StrangleGroup(progress_num[i],cur_cursorStyle);
            cur_cursor[i].flip();
            // The cursor's centre moves from 7 pixels into the bar at 0 to 362 pixels at 1; it is
            // flipped so its marker sits at the bottom, on the bar's top edge.
            cur_cursor[i].setPosition(progress[i].getX()+7+355*percent-cur_cursor[i].getWidth()/2,progress[i].getTop());
            boardGroup[i].addActor(cur_cursor[i]);

            Label.LabelStyle boxes_cursorStyle=new Label.LabelStyle();
            boxes_cursorStyle.font=Assets.instance.font_24;
            boxes_cursorStyle.fontColor=Color.valueOf(NUM_COLOR[i]);

            for(int j=0;j<boxes[i].length;j++) {
                // Final copies let the click listener below capture this box's indices.
                final int index_i=i;
                final int index_j=j;

                box_closeDrawables[j]=new TextureRegionDrawable(Assets.instance._public.achieve_boxes[j]);
                box_openDrawables[j]=new TextureRegionDrawable(Assets.instance._public.achieve_boxes_open[j]);

                // Opened boxes show open art and ignore touches. Closed boxes stay tappable, and
                // locked ones are dimmed to 0.45 grey so the popup can still show their reward
                // with a disabled button.
                if(Data.instance.boxes_opened[i][j].is()){
                    boxes[i][j]=new Image(box_openDrawables[j]);
                    boxes[i][j].setTouchable(Touchable.disabled);
                }else {
                    boxes[i][j] = new Image(box_closeDrawables[j]);

                    if(!Data.instance.achieve_unlocked[i][j].is()){
                        boxes[i][j].setColor(new Color(0.45f,0.45f ,0.45f ,1));
                    }
                }
                // Three columns 126 apart centred at 85, 211 and 337, and rows 140 apart starting
                // 120 below the bar; box 4 is column 1, row 1, centred at x 211 and placed 260
                // below the bar.
                boxes[i][j].setPosition((j%3)*126+85-boxes[i][j].getWidth()/2,progress[i].getY()-120-(j/3)*140);
                boardGroup[i].addActor(boxes[i][j]);

                boxes[i][j].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // A tap that ends a swipe of totalGroup does not open the popup.
                        if (totalGroup.isMoved())
                            return;

                        gift_achieve_num = index_i;
                        gift_box_num = index_j;
                        showGiftGroup();
                    }
                });

                boxes_cursor[i][j] = new StrangleGroup(BOX_LEVEL_NUM[i][j], boxes_cursorStyle);
                boxes_cursor[i][j].setPosition(boxes[i][j].getX() + boxes[i][j].getWidth() / 2 - boxes_cursor[i][j].getWidth() / 2, boxes[i][j].getY() - boxes_cursor[i][j].getHeight() - 10);
                boardGroup[i].addActor(boxes_cursor[i][j]);

                if(!Data.instance.achieve_unlocked[i][j].is()){
                    boxes_cursor[i][j].setColor(new Color(0.45f,0.45f ,0.45f ,1));
                }
            }
        }

        // Hangs the boards 25 pixels below the title.
        totalGroup.setY(achieve_textLabel.getY()-totalGroup.getHeight()-25);

        boardCubes=new Image[ACHIEVE_NUM];
        for(int i=0;i<boardCubes.length;i++){
            boardCubes[i]=new Image(Assets.instance.game.cube_image);
            // Cubes sit in a centred row with 10-pixel gaps: the row is 4 * width + 30 wide, and
            // each cube is offset by its index times width + 10.
            boardCubes[i].setPosition(240-(boardCubes.length*boardCubes[i].getWidth()+(boardCubes.length-1)*10)/2+i*(10+boardCubes[i].getWidth()),totalGroup.getY()-boardCubes[i].getHeight()-10);
            if(page-1==i){
                boardCubes[i].setColor(Color.valueOf("9cf745"));
            }else{
                boardCubes[i].setColor(Color.valueOf("ffffff"));
            }
            stage.addActor(boardCubes[i]);
        }

        // Any value above 1 keeps render() from animating until getGift resets time to 0.
        time=10000;
        cur_coin=Data.instance.getCoinNum();
        begin_coin=cur_coin;

        coin_image=new Image(Assets.instance._public.coin_image);
        coin_image.setPosition(480-10-coin_image.getWidth(),0);
        ui_stage.addActor(coin_image);

        Label.LabelStyle coinStyle=new Label.LabelStyle();
        coinStyle.font=Assets.instance.font_32;
        coinStyle.fontColor=Color.valueOf("eedd15");
        coinLabel=new Label(""+cur_coin,coinStyle);
        // Right alignment keeps the number's right edge beside the coin icon as digits are added.
        coinLabel.setAlignment(Align.right);
        // The label sits 10 pixels left of the coin icon near the top edge, and the icon's y is
        // then derived from the label's position.
        coinLabel.setPosition(coin_image.getX()-10-coinLabel.getWidth(),800-10-coinLabel.getHeight());
        coinLabel.setOrigin(coinLabel.getWidth()/2,coinLabel.getHeight()/2);
        coin_image.setPosition(480-10-coin_image.getWidth(),coinLabel.getY()-coinLabel.getHeight()/2+coin_image.getHeight()/2);
        ui_stage.addActor(coinLabel);

        // Tapping the cover while the popup is open closes both.
        cover.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(giftGroup.isVisible()){
                    cover.setVisible(false);
                    giftGroup.setVisible(false);
                }
            }
        });
        // Added after the boards so it covers them; showGiftGroup also brings it to the front each
        // time.
        ui_stage.addActor(cover);

        Button.ButtonStyle backStyle=new Button.ButtonStyle();
        backStyle.up=new TextureRegionDrawable(Assets.instance._public.back_image);
        backButton=new ZoomButton(backStyle);
        backButton.setZoomIn();
        backButton.setPosition(10,800-10-backButton.getHeight());
        ui_stage.addActor(backButton);
        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                myGame.setScreen(myGame.mainScreen,1);
            }
        });

        giftGroup=new Group();
        ui_stage.addActor(giftGroup);
        giftGroup.setVisible(false);

        gift_board=new Image(Assets.instance.game.bg_orange);
        giftGroup.addActor(gift_board);
        giftGroup.setSize(gift_board.getWidth(),gift_board.getHeight());
        // A centred origin makes the popup's scale animation grow from its middle.
        giftGroup.setOrigin(giftGroup.getWidth()/2,giftGroup.getHeight()/2);
        giftGroup.setPosition(240-giftGroup.getWidth()/2,210);

        gift_title=new Label("ALMOST!",achieve_textStyle);
        gift_title.setPosition(gift_board.getWidth()/2-gift_title.getWidth()/2,gift_board.getHeight()-gift_title.getHeight()-10);
        // Centre alignment keeps the shorter and longer title texts both centred.
        gift_title.setAlignment(Align.center);
        giftGroup.addActor(gift_title);

        gift_light_image=new Image(Assets.instance.game.coin_light);
        gift_light_image.setOrigin(gift_light_image.getWidth()/2,gift_light_image.getHeight()/2);
        gift_light_image.setScale(0.86f);
        gift_light_image.setPosition(gift_board.getWidth()/2-gift_light_image.getWidth()/2,gift_board.getHeight()-gift_light_image.getHeight()+20);
        giftGroup.addActor(gift_light_image);

        gift_image=new Image(Assets.instance.game.coin_ball);
        gift_image.setOrigin(gift_image.getWidth()/2,gift_image.getHeight()/2);
        gift_image.setScale(0.6f);
        gift_image.setPosition(gift_light_image.getX()+gift_light_image.getWidth()/2-gift_image.getWidth()/2,gift_light_image.getY()+gift_light_image.getHeight()/2-gift_image.getHeight()/2);
        giftGroup.addActor(gift_image);

        Label.LabelStyle gift_numStyle=new Label.LabelStyle();
        gift_numStyle.font=Assets.instance.font_32;
        gift_numStyle.fontColor=Color.valueOf("fffc3f");
        gift_numLabel=new Label("+0",gift_numStyle);
        gift_numLabel.setAlignment(Align.center);
        gift_numLabel.setPosition(gift_board.getWidth()/2-gift_numLabel.getWidth()/2,120);
        giftGroup.addActor(gift_numLabel);

        ImageButton.ImageButtonStyle gift_buttonStyle=new ImageButton.ImageButtonStyle();
        gift_buttonStyle.up=new TextureRegionDrawable(Assets.instance._public.button_green);
        // The grey style and lock image appear when showGiftGroup disables the button for a locked
        // box.
        gift_buttonStyle.disabled=new TextureRegionDrawable(Assets.instance._public.button_grea);
        gift_buttonStyle.imageUp=new TextureRegionDrawable(Assets.instance._public.get_image);
        gift_buttonStyle.imageDisabled=new TextureRegionDrawable(Assets.instance._public.locked_image);
        gift_button=new ZoomButton(gift_buttonStyle);
        gift_button.setPosition(gift_board.getWidth()/2-gift_button.getWidth()/2,20);
        giftGroup.addActor(gift_button);

        gift_button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getGift();
            }
        });

        Label.LabelStyle gift_comingsoonStyle=new Label.LabelStyle();
        gift_comingsoonStyle.font=Assets.instance.font_80;
        gift_comingsoon=new Label("COMING\nSOON...",gift_comingsoonStyle);
        gift_comingsoon.setPosition(gift_board.getWidth()/2-gift_comingsoon.getWidth()/2,gift_board.getHeight()/2-gift_comingsoon.getHeight()/2+20);
        giftGroup.addActor(gift_comingsoon);

        gift_achieve_num=0;
        gift_box_num=0;

        AudioManager.instance.play(Assets.instance._publicAudio.music_main);
    }

    /**
     * Boxes 4 and 5 show only the coming-soon text. Others show their GIFT_COIN_NUM reward, with
     * the button enabled and touchable only when the box is unlocked. The cover and then the popup
     * are brought to the front, so the popup stays above the cover. The scale is set to 0 before
     * showing, so it swings up from nothing over 0.4 seconds.
     */
    void showGiftGroup(){
        if(gift_box_num>=BOX_NUM-2){
            gift_title.setVisible(false);
            gift_light_image.setVisible(false);
            gift_image.setVisible(false);
            gift_numLabel.setVisible(false);
            gift_button.setVisible(false);

            gift_comingsoon.setVisible(true);
        }else{
            gift_title.setVisible(true);
            gift_light_image.setVisible(true);
            gift_image.setVisible(true);
            gift_numLabel.setVisible(true);
            gift_button.setVisible(true);

            gift_comingsoon.setVisible(false);

            gift_numLabel.setText("+"+GIFT_COIN_NUM[gift_achieve_num][gift_box_num]);

            if(Data.instance.achieve_unlocked[gift_achieve_num][gift_box_num].is()){
                gift_title.setText("AWSOME!!");
                gift_button.setDisabled(false);
                gift_button.setTouchable(Touchable.enabled);
            }else{
                gift_title.setText("ALMOST!");
                gift_button.setDisabled(true);
                gift_button.setTouchable(Touchable.disabled);
            }
        }

        cover.toFront();
        cover.setVisible(true);
        giftGroup.toFront();
        giftGroup.addAction(
                Actions.sequence(
                        Actions.scaleTo(0,0,0),
                        Actions.visible(true),
                        Actions.scaleTo(1,1,0.4f,Interpolation.swingOut)
                )
        );
    }

    /**
     * Closes the popup, credits the coins and restarts the counter from the value on screen, so a
     * click during a running animation continues from there instead of jumping. It then saves the
     * opened flag and swaps in the open art; disabling touch keeps the same box from being claimed
     * again on this screen.
     */
    void getGift(){
        cover.setVisible(false);
        giftGroup.setVisible(false);

        Data.instance.addCoinNum(GIFT_COIN_NUM[gift_achieve_num][gift_box_num]);
        begin_coin = cur_coin;
        time = 0;

        Data.instance.boxes_opened[gift_achieve_num][gift_box_num].set(true);

        boxes[gift_achieve_num][gift_box_num].setDrawable(box_openDrawables[gift_box_num]);
        boxes[gift_achieve_num][gift_box_num].setTouchable(Touchable.disabled);
    }

    @Override
    public InputProcessor getInputProcessor() {
        // ui_stage sees input first, so stage's back-key listener only gets keys that ui_stage
        // does not handle.
        return new InputMultiplexer(ui_stage,stage);
    }

    @Override
    public boolean loadingAssets() {
        return Assets.instance.loadingPublic();
    }


}
