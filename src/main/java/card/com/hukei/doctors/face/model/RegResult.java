/*
 * Subclass of ResponseResult that adds no members, giving a distinct result type.
 */
package card.com.hukei.doctors.face.model;

public class RegResult extends ResponseResult {
}
