package giftmodel;

/**
 * What a gift view is told about the gift being sent (setSendGiftModel).
 */
public class GiftModel {
}
