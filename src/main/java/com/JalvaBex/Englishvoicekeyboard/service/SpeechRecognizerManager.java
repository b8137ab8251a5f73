package com.JalvaBex.Englishvoicekeyboard.service;

/**
 * The keyboard keeps a field of this type and calls nothing on it.
 */
public class SpeechRecognizerManager {
}
