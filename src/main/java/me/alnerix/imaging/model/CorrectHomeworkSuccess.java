/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package me.alnerix.imaging.model;

public class CorrectHomeworkSuccess {
}
