package com.elvilio.blackjack.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * One card of the shoe. It only holds its face id, its value and where it lies; dealt cards are
 * drawn through AnimationCard.
 */
public class Card {

    private Vector2 position;
    private float width, height;
    private int id, value;
    private boolean isRevealed, isAccesAble;

    public Card(float w, float h) {
        this.position = new Vector2();
        this.width = w;
        this.height = h;
        // A new card has id 0 and value 0 until setID and setValue are called; its position starts
        // at (0, 0).
        this.id = 0;
        this.value = 0;
        this.isRevealed = false;
        this.isAccesAble = false;
    }

    // GETTERS AND SETTERS

    public void setID(int id) {
        this.id = id;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setX(float posX) {
        this.position.x = posX;
    }

    public void setY(float posY) {
        this.position.y = posY;
    }

    public void setRevealed(boolean isRevealed) {
        this.isRevealed = isRevealed;
    }

    public void setIsAccesAble(boolean isAccesAble) {
        this.isAccesAble = isAccesAble;
    }

    public int getID() {
        return id;
    }

    public int getValue() {
        return value;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }
}
