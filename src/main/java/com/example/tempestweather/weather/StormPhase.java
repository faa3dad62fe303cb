package com.example.tempestweather.weather;

/**
 * Declared in the order StormCell.updatePhase walks them as a cell ages.
 */
public enum StormPhase { GROWING, MATURE, DISSIPATING }
