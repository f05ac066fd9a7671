package com.elvilio.blackjack.GameObjects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

/**
 * A dealt card on the table, one slot of a pool. A slot is free until calculateSpeed claims it
 * and stays taken until reset(). update() runs the move, updateFlip() the turn of a hidden card.
 */
public class AnimationCard {

    private CustomAssetManager assets;
    private Vector2 position;
    private float origWidth, width, height, rotation;
    private int id;
    private boolean isFree, isRevealed, isPlayerCard, playerSplittedIsInActive, shouldPlaySoundAfterDelay;
    // 0 = no split, 1 = left split stack, 2 = right split stack
    private int playerCardSplittedStack;

    // move animation
    private Vector2 toPosition, velocity, amountMoved, amountToMove;
    /**
     * timer counts from startMove; nothing moves until it reaches delay.
     */
    private float timer, delay, goalRotation, rotationSpeed;
    private boolean shouldAnimateMove, isMoving, isMoveAnimationStarted, isMoveAnimationFinished;

    // flip animation
    private boolean shouldAnimateFlip, isFlipping, isFlipShrinking, isFlipAnimationStarted, isFlipAnimationFinished;

    public AnimationCard(CustomAssetManager assets, float w, float h) {
        this.assets = assets;

        this.position = new Vector2();
        this.origWidth = w;
        this.width = w;
        this.height = h;

        toPosition = new Vector2();
        velocity = new Vector2();
        amountMoved = new Vector2();
        amountToMove = new Vector2();

        // A new card starts as a free slot with full width and no rotation.
        reset();
    }

    /**
     * Frees the slot and clears every flag.
     */
    public void reset() {
        // position and id are left as they are; the next calculateSpeed sets them anew.
        isFree = true;
        isRevealed = false;
        isPlayerCard = false;
        playerCardSplittedStack = 0;
        playerSplittedIsInActive = false;
        shouldPlaySoundAfterDelay = false;
        shouldAnimateMove = false;
        isMoving = false;
        isMoveAnimationStarted = false;
        isMoveAnimationFinished = false;
        shouldAnimateFlip = false;
        isFlipping = false;
        isFlipAnimationStarted = false;
        isFlipAnimationFinished = false;
        // A card freed in the middle of a flip comes back at full width.
        width = origWidth;
        rotation = 0;
    }

    // runs the move animation
    public void update(float deltaTime) {
        if (isMoving) {
            timer += deltaTime;
            // The slide sound and the started flag wait for the delay, so staggered deals sound
            // one by one.
            if (timer >= delay) {
                if (!isMoveAnimationStarted) {
                    isMoveAnimationStarted = true;
                    if (shouldPlaySoundAfterDelay) {
                        // random(n) is inclusive, so the index runs from 0 to length - 1. The
                        // volume is NUM_SOUND_BARS / 10, e.g. 7 bars give 0.7.
                        assets.sfx_cardSlide[MathUtils.random(assets.sfx_cardSlide.length - 1)].play(assets.NUM_SOUND_BARS / 10f);
                        shouldPlaySoundAfterDelay = false;
                    }
                }
                position.x += velocity.x * deltaTime;
                position.y += velocity.y * deltaTime;
                rotation += rotationSpeed * deltaTime;
                // Absolute distances are counted, so the stop test works for moves in either
                // direction.
                amountMoved.x += Math.abs(velocity.x * deltaTime);
                amountMoved.y += Math.abs(velocity.y * deltaTime);

                // each axis stops at its target on its own
                if (amountMoved.x >= amountToMove.x) {
                    position.x = toPosition.x;
                }
                if (amountMoved.y >= amountToMove.y) {
                    position.y = toPosition.y;
                }

                // end movement at final position
                if (amountMoved.x >= amountToMove.x && amountMoved.y >= amountToMove.y) {
                    // The last frame can carry past the target; snapping puts the card and its
                    // angle exactly in place.
                    position.set(toPosition);
                    rotation = goalRotation;
                    isMoving = false;
                    isMoveAnimationFinished = true;
                }
            }
        }
    }

    // runs the flip animation: the width shrinks to 0, the face is turned up, the width grows back
    public void updateFlip(float deltaTime) {
        if (isFlipping) {
            if (isFlipShrinking) {
                width -= assets.FLIP_SPEED * deltaTime;
                // The face is turned up at the midpoint, when the card has no width.
                if (width <= 0) {
                    width = 0;
                    isRevealed = true;
                    isFlipShrinking = false;
                }
            } else {
                width += assets.FLIP_SPEED * deltaTime;
                if (width >= origWidth) {
                    width = origWidth;
                    isFlipping = false;
                    isFlipAnimationFinished = true;
                }
            }
        }
    }

    /**
     * Claims the slot and moves the card from (fromX, fromY) to (toX, toY) in
     * DURATION_CARD_TO_TABLE seconds after delay seconds, turning it to goalRotation degrees.
     */
    public void calculateSpeed(int id, boolean revealed, float fromX, float fromY, float toX, float toY, float goalRotation, float delay) {
        startMove(id, revealed, fromX, fromY, toX, toY, goalRotation, assets.DURATION_CARD_TO_TABLE, delay);
    }

    // the same move taking "time" seconds; used to clear the table at the end of a round
    public void calculateSpeed_removeFromTable(int id, boolean revealed, float fromX, float fromY, float toX, float toY, float time, float delay) {
        // Passes the current rotation as the goal, so the card does not turn on its way off the
        // table.
        startMove(id, revealed, fromX, fromY, toX, toY, rotation, time, delay);
    }

    private void startMove(int id, boolean revealed, float fromX, float fromY, float toX, float toY, float goalRotation, float time, float delay) {
        this.id = id;
        this.isRevealed = revealed;
        this.timer = 0;
        this.delay = delay;

        position.set(fromX, fromY);
        toPosition.set(toX, toY);
        // Speed is distance over time, e.g. (0, 0) to (300, 100) in 0.5 s gives (600, 200) per
        // second. time must be above 0, or the speeds become infinite or NaN.
        velocity.set((toX - fromX) / time, (toY - fromY) / time);
        amountToMove.set(Math.abs(toX - fromX), Math.abs(toY - fromY));
        amountMoved.set(0, 0);
        this.goalRotation = goalRotation;
        // The turn is measured from the current rotation, e.g. 0 to 90 degrees in 0.5 s is 180
        // degrees per second.
        rotationSpeed = (goalRotation - rotation) / time;

        // The slot stays taken after the move ends; only reset() frees it.
        isFree = false;
        shouldAnimateMove = true;
        isMoving = true;
        isMoveAnimationStarted = false;
        isMoveAnimationFinished = false;
    }

    public void flipCard(float delay, float speed) {
        // The flip begins on the next updateFlip with no wait and runs at FLIP_SPEED.
        shouldAnimateFlip = true;
        isFlipping = true;
        isFlipShrinking = true;
        isFlipAnimationStarted = true;
        isFlipAnimationFinished = false;
    }

    // GETTERS AND SETTERS

    // the card keeps its centre while its width changes during a flip
    public float getX() {
        // Example: origWidth 100 and width 40 shift x by 30, so the narrowing card stays centred.
        return position.x + (origWidth - width) * 0.5f;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    public int getID() {
        return id;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isRevealed() {
        return isRevealed;
    }

    public boolean isPlayerCard() {
        return isPlayerCard;
    }

    public void setIsPlayerCard(boolean isPlayerCard) {
        this.isPlayerCard = isPlayerCard;
    }

    public int getPlayerCardSplittedStack() {
        return playerCardSplittedStack;
    }

    public void setPlayerCardSplittedStack(int stack) {
        this.playerCardSplittedStack = stack;
    }

    public boolean getPlayerSplittedIsInActive() {
        return playerSplittedIsInActive;
    }

    public void setPlayerSplittedIsInActive(boolean isInActive) {
        this.playerSplittedIsInActive = isInActive;
    }

    public void setShouldPlaySoundAfterDelay() {
        shouldPlaySoundAfterDelay = true;
    }

    public boolean shouldAnimateMove() {
        return shouldAnimateMove;
    }

    public boolean isMoveAnimationStarted() {
        return isMoveAnimationStarted;
    }

    public boolean isMoveAnimationFinished() {
        return isMoveAnimationFinished;
    }

    public boolean shouldAnimateFlip() {
        return shouldAnimateFlip;
    }

    public boolean isFlipAnimationStarted() {
        return isFlipAnimationStarted;
    }

    public boolean isFlipAnimationFinished() {
        return isFlipAnimationFinished;
    }
}
