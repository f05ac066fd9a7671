package com.elvilio.blackjack.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

/**
 * A chip sprite that flies between positions or grows and shrinks in place. A chip with value 0
 * that is not an insurance chip counts as a free slot and is not drawn.
 */
public class GameChip {

    public Vector2 origPosition;
    float minVelX, minVelY;
    private CustomAssetManager assets;
    private Vector2 position;
    private float origWidth, origHeight, width, height, sizeToGetToWIDTH, sizeToGetToHEIGHT;
    private int value;
    private boolean isDummy, isOnTable, isInsuranceChip, isVisible, shouldSetValueToNull;
    private boolean isMoveAnimation, isFadeAnimation, isAnimating;
    private Vector2 toPosition, velocity, amountMoved, amountToMove, deltaSize;
    private float timer, delay;
    private boolean isFree;
    // number of the splitted pot this chip belongs to
    private int splittedPotNumber;

    public GameChip(CustomAssetManager assets, float x, float y, float w, float h) {
        this.assets = assets;

        this.origPosition = new Vector2(x, y);
        this.position = new Vector2(x, y);
        this.origWidth = w;
        this.origHeight = h;
        this.width = w;
        this.height = h;
        this.value = 0;
        this.isDummy = false;
        this.isOnTable = false;
        this.isInsuranceChip = false;
        this.shouldSetValueToNull = false;

        toPosition = new Vector2();
        velocity = new Vector2();
        amountMoved = new Vector2();
        amountToMove = new Vector2();
        deltaSize = new Vector2();
    }

    /**
     * Edges count as hits. A chip in the middle of a move or fade never takes touches, so it
     * cannot be picked up halfway.
     */
    public boolean onTouch(float touchX, float touchY) {
        // a touch only counts while the chip is not animating; dummy chips must also be visible
        if (isDummy()) {
            return (touchX >= getX() && touchX <= getX() + getWidth()
                    && touchY >= getY() && touchY <= getY() + getHeight()) && !isAnimating && isVisible;
        } else {
            return (touchX >= getX() && touchX <= getX() + getWidth()
                    && touchY >= getY() && touchY <= getY() + getHeight()) && !isAnimating;
        }
    }


    public void draw(SpriteBatch batch) {

        // Free slots are skipped, so clearing the value to 0 is enough to hide a chip.
        if (!isFree()) {
            // An insurance chip always uses its own image, whatever its value.
            if (isInsuranceChip()) {
                batch.draw(assets.img_ChipInsurance, getX(), getY(), getWidth(), getHeight());
            } else {
                // A non-dummy chip is drawn whatever isVisible says. Only dummy chips obey the
                // flag.
                if (!isDummy() || isVisible) {
                    // Only these denominations have images, and img_Chips must hold at least 14
                    // entries. Any other non-zero value draws nothing, though the chip still
                    // counts as not free.
                    switch (value) {
                        case 1:
                            batch.draw(assets.img_Chips[0], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 5:
                            batch.draw(assets.img_Chips[1], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 10:
                            batch.draw(assets.img_Chips[2], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 50:
                            batch.draw(assets.img_Chips[3], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 100:
                            batch.draw(assets.img_Chips[4], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 500:
                            batch.draw(assets.img_Chips[5], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 1000:
                            batch.draw(assets.img_Chips[6], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 5000:
                            batch.draw(assets.img_Chips[7], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 10000:
                            batch.draw(assets.img_Chips[8], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 50000:
                            batch.draw(assets.img_Chips[9], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 100000:
                            batch.draw(assets.img_Chips[10], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 250000:
                            batch.draw(assets.img_Chips[11], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 500000:
                            batch.draw(assets.img_Chips[12], getX(), getY(), getWidth(), getHeight());
                            break;
                        case 1000000:
                            batch.draw(assets.img_Chips[13], getX(), getY(), getWidth(), getHeight());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Move and fade share timer, amountMoved and amountToMove. Starting one resets the progress of
     * the other, so run only one at a time.
     */
    public void update(float deltaTime) {
        if (isAnimating) {
            if (isMoveAnimation) {
                timer += deltaTime;
                // Nothing moves until the delay has passed. The timer keeps counting afterwards,
                // so the delay applies only once.
                if (timer >= delay) {
                    setPosition(getX() + velocity.x * deltaTime, getY() + velocity.y * deltaTime);
                    amountMoved.x += Math.abs(velocity.x * deltaTime);
                    amountMoved.y += Math.abs(velocity.y * deltaTime);

                    // Each axis is snapped to its target as soon as its own distance is covered.
                    // The other axis can keep moving.
                    if (amountMoved.x >= amountToMove.x) {
                        setX(toPosition.x);
                    }
                    if (amountMoved.y >= amountToMove.y) {
                        setY(toPosition.y);
                    }

                    // after half of the y-distance, slow the chip down, but not below the minimum velocity
                    if (amountMoved.y >= amountToMove.y * 0.5f) {
                        velocity.y -= velocity.y / 8;
                        velocity.x -= velocity.x / 8;
                        // The sign of minVel gives the direction. For negative movement the clamp
                        // is reversed, so the speed never drops toward zero past minVel.
                        if (minVelY > 0) {
                            if (velocity.y < minVelY) {
                                velocity.y = minVelY;
                            }
                        } else {
                            if (velocity.y > minVelY) {
                                velocity.y = minVelY;
                            }
                        }
                        if (minVelX > 0) {
                            if (velocity.x < minVelX) {
                                velocity.x = minVelX;
                            }
                        } else {
                            if (velocity.x > minVelX) {
                                velocity.x = minVelX;
                            }
                        }
                    }

                    // end movement at final position
                    if (amountMoved.x >= amountToMove.x && amountMoved.y >= amountToMove.y) {
                        setX(toPosition.x);
                        setY(toPosition.y);

                        // chips removed from the table are freed once they arrive
                        if (shouldSetValueToNull) {
                            value = 0;
                            shouldSetValueToNull = false;
                        }

                        isMoveAnimation = false;
                        isAnimating = false;
                    }
                }
            }

            if (isFadeAnimation) {
                timer += deltaTime;
                if (timer >= delay) {
                    // The chip moves back by half the size change on each axis, so it grows or
                    // shrinks around its centre.
                    setX(getX() - (deltaSize.x * deltaTime * 0.5f));
                    setY(getY() - (deltaSize.y * deltaTime * 0.5f));
                    setWidth(getWidth() + deltaSize.x * deltaTime);
                    setHeight(getHeight() + deltaSize.y * deltaTime);
                    amountMoved.x += Math.abs(deltaSize.x * deltaTime);
                    amountMoved.y += Math.abs(deltaSize.y * deltaTime);

                    // stop animation
                    if (amountMoved.x >= amountToMove.x && amountMoved.y >= amountToMove.y) {
                        // re-initialize the original origin of the objects position coordinate (bottom left corner of the object)
                        setX(origPosition.x);
                        setY(origPosition.y);
                        setWidth(sizeToGetToWIDTH);
                        setHeight(sizeToGetToHEIGHT);

                        isFadeAnimation = false;
                        isAnimating = false;
                    }
                }
            }
        }
    }


    /**
     * time must be greater than 0. Otherwise the velocity becomes infinite or NaN. The start
     * position is set first because velocity and distance are measured from it.
     */
    public void setAnimation_ToTable(float startFromX, float startFromY, float toX, float toY, float time) {
        this.timer = 0;
        this.delay = 0.0f;

        setX(startFromX);
        setY(startFromY);

        // toPosition is where we want to go
        this.toPosition.x = toX;
        this.toPosition.y = toY;

        // calculate velocity on x- and y-axis so the movement will take as long (in seconds) as specified in the "time" param
        velocity.x = (toPosition.x - position.x) / time;
        velocity.y = (toPosition.y - position.y) / time;

        // initialize the amounToMove vector2 with the total width/height of the path we want to move on the x/y scale
        amountToMove.x = Math.abs(toPosition.x - position.x);
        amountToMove.y = Math.abs(toPosition.y - position.y);

        // reset amountMoved
        amountMoved.x = 0;
        amountMoved.y = 0;

        // compute the minimum velocities used while the chip slows down (see alterVelocity)
        alterVelocity();

        isOnTable = true;
        isMoveAnimation = true;
        isAnimating = true;
    }

    /**
     * Starts from the current position. time must be greater than 0, and the move begins only
     * after delay seconds.
     */
    public void setAnimation_RemoveFromTable(float toX, float toY, float time, float delay) {
        this.timer = 0;
        this.delay = delay;

        // toPosition is where we want to go
        this.toPosition.x = toX;
        this.toPosition.y = toY;

        // calculate velocity on x- and y-axis so the movement will take as long (in seconds) as specified in the "time" param
        velocity.x = (toPosition.x - position.x) / time;
        velocity.y = (toPosition.y - position.y) / time;

        // initialize the amounToMove vector2 with the total width/height of the path we want to move on the x/y scale
        amountToMove.x = Math.abs(toPosition.x - position.x);
        amountToMove.y = Math.abs(toPosition.y - position.y);

        // reset amountMoved
        amountMoved.x = 0;
        amountMoved.y = 0;

        // with no change in Y the movement would finish immediately, so the target Y is raised by 10
        if (amountToMove.y == 0) {
            this.toPosition.y += 10;
            velocity.y = (toPosition.y - position.y) / time;
            amountToMove.y = Math.abs(toPosition.y - position.y);
        }

        // compute the minimum velocities used while the chip slows down (see alterVelocity)
        alterVelocity();

        isOnTable = false;

        // When the chip arrives, update clears its value, so the slot becomes free.
        this.shouldSetValueToNull = true;

        isMoveAnimation = true;
        isAnimating = true;
    }

    // compute the minimum velocities the chip keeps while slowing down at the end of its movement
    private void alterVelocity() {
        float tempVelX = velocity.x;
        float tempVelY = velocity.y;
        this.minVelY = velocity.y;
        this.minVelX = velocity.x;

        for (int i = 0; i < 20; i++) {

            if (velocity.x > 0) {
                minVelX -= tempVelX / 8;
                tempVelX -= tempVelX / 8;
            } else {
                minVelX += tempVelX * -1.0f / 8;
                tempVelX += tempVelX * -1.0f / 8;
            }
            if (velocity.y > 0) {
                minVelY -= tempVelY / 8;
                tempVelY -= tempVelY / 8;
            } else {
                minVelY += tempVelY * -1.0f / 8;
                tempVelY += tempVelY * -1.0f / 8;
            }
        }
        // make sure the new (absolute) velocity-values keep the same sign which they had before
        if (velocity.x < 0) {
            if (minVelX > 0) {
                minVelX *= -1.0f;
            }
        }
        if (velocity.y < 0) {
            if (minVelY > 0) {
                minVelY *= -1.0f;
            }
        }
    }

    /**
     * Expects the chip at its original position and size. It collapses the chip to a point at its
     * centre, then grows it back to origWidth × origHeight over time seconds. time must be greater
     * than 0.
     */
    public void setAnimation_fadeIn(float time, float delay) {
        this.timer = 0;
        this.delay = delay;

        // size change per second on width/height
        deltaSize.x = origWidth / time;
        deltaSize.y = origHeight / time;

        // move the lower left corner so the gameChip grows out of its center
        setX(getX() + (origWidth / 2));
        setY(getY() + (origHeight / 2));
        // initialize the gameChip with a width and height of 0
        setWidth(0);
        setHeight(0);

        // reset amountMoved
        amountMoved.x = 0;
        amountMoved.y = 0;

        // set amountToMove to the complete size change needed for the animation to finish
        amountToMove.x = origWidth;
        amountToMove.y = origHeight;

        // size the gameChip gets when the animation terminates
        sizeToGetToWIDTH = origWidth;
        sizeToGetToHEIGHT = origHeight;

        isFadeAnimation = true;
        isAnimating = true;
    }

    /**
     * Shrinks from the current position to a size of 0. At the end update moves the chip back to
     * origPosition. The chip is still not free afterwards unless its value is cleared.
     */
    public void setAnimation_fadeOut(float time, float delay) {
        this.timer = 0;
        this.delay = delay;

        // size change per second on width/height (shrinking)
        deltaSize.x = ((origWidth / time) * -1);
        deltaSize.y = ((origHeight / time) * -1);

        // reset amountMoved
        amountMoved.x = 0;
        amountMoved.y = 0;

        // set amountToMove to the original width/height of the gameChip, so it becomes as small as 0
        amountToMove.x = origWidth;
        amountToMove.y = origHeight;

        // size the gameChip needs to have at the end of its animation ( = small as 0)
        sizeToGetToWIDTH = 0;
        sizeToGetToHEIGHT = 0;

        isFadeAnimation = true;
        isAnimating = true;
    }

    public void setPosition(float posX, float posY) {
        setX(posX);
        setY(posY);
    }


    // GETTERS AND SETTERS


    public void setX(float posX) {
        this.position.x = posX;
    }

    public void setY(float posY) {
        this.position.y = posY;
    }

    public void setOrigX(float origX) {
        this.origPosition.x = origX;
    }

    public void setOrigY(float origY) {
        this.origPosition.y = origY;
    }

    public void setWidth(float newWidth) {
        this.width = newWidth;
    }

    public void setHeight(float newHeight) {
        this.height = newHeight;
    }

    public void setValue(int newValue) {
        value = newValue;
    }

    public float getX() {
        return position.x;
    }

    public float getOrigX() {
        return origPosition.x;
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

    public int getValue() {
        return value;
    }

    public boolean isFree() {
        return (value == 0 && !isInsuranceChip());
    }

    public boolean isDummy() {
        return isDummy;
    }

    public void setIsDummy(boolean dummy) {
        isDummy = dummy;
    }

    public boolean isOnTable() {
        return isOnTable;
    }

    public void setIsOnTable(boolean isOnTable) {
        this.isOnTable = isOnTable;
    }

    public boolean isInsuranceChip() {
        return isInsuranceChip;
    }

    public void setIsInsuranceChip(boolean isInsuranceChip) {
        this.isInsuranceChip = isInsuranceChip;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setSplittedPotNumber(int potNumber) {
        this.splittedPotNumber = potNumber;
    }

    public int getSplittedPotNumber() {
        return this.splittedPotNumber;
    }

    public void setShouldSetValueToNull(boolean val) {
        this.shouldSetValueToNull = val;
    }
}
