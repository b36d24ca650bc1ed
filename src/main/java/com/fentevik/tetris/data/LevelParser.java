/*
 * Reads levels.xml from the classpath root with DOM and turns each level element into a Level,
 * keyed by its name attribute. Scores come from the level's attributes and the base speed and
 * spacing from an initial child. Every gradual-change child adds a LevelStep in document order.
 * The first exception stops the loop, so the map holds only the levels read before it.
 */
package com.fentevik.tetris.data;

import android.util.Log;

import com.fentevik.tetris.vo.Level;
import com.fentevik.tetris.vo.LevelStep;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LevelParser {

  /**
   * Never returns null; a missing resource makes parse throw, leaving the map empty.
   */
  public static Map loadLevels() {
    Map levels = new HashMap();

    InputStream inputStream = null;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder db = factory.newDocumentBuilder();
      inputStream = LevelParser.class.getResourceAsStream("/levels.xml");

      Document doc = db.parse(inputStream);
      // getElementsByTagName searches the whole tree, so level elements at any depth are read.
      NodeList levelElementsList = doc.getElementsByTagName("level");
      if (levelElementsList != null) {
        int nodelen = levelElementsList.getLength(); // node 节点总数
        for (int i = 0; i < nodelen; i++) {
          Element levelElement = (Element) levelElementsList.item(i);
          Level level = new Level();
          // name, score and h-score must all be present once any attribute exists; getAttribute
          // returns an empty string for a missing one, and Integer.valueOf then throws.
          if (levelElement.hasAttributes()) {
            level.setName(levelElement.getAttribute("name"));
            level.setScore(Integer.valueOf(levelElement.getAttribute("score")).intValue());
            level.setHighScore(Integer.valueOf(levelElement.getAttribute("h-score"))
                .intValue());
          }
          if (levelElement.hasChildNodes()) {
            NodeList childNodes = levelElement.getChildNodes();
            if (childNodes != null) {
              List steps = new ArrayList();
              int childslen = childNodes.getLength();
              for (int g = 0; g < childslen; g++) {
                // Text and comment nodes between elements are skipped.
                if (childNodes.item(g) instanceof Element) {
                  Element childElem = (Element) childNodes.item(g);
                  if (childElem != null) {
                    if ("initial".equals(childElem.getNodeName())) {
                      level.setSpeed(Integer.valueOf(childElem.getAttribute("speed"))
                          .intValue());
                      level.setSpacing(Integer.valueOf(childElem.getAttribute("spacing"))
                          .intValue());
                    } else if ("gradual-change".equals(childElem
                        .getNodeName())) {
                      LevelStep step = new LevelStep();
                      // Boolean.valueOf is true only for "true" in any case, so a missing back
                      // attribute means false.
                      step.setBack(Boolean.valueOf(childElem.getAttribute("back"))
                          .booleanValue());
                      step.setSpeed(Integer.valueOf(childElem.getAttribute("speed"))
                          .intValue());
                      step.setSpacing(Integer.valueOf(childElem.getAttribute("spacing"))
                          .intValue());
                      steps.add(step);// 加入list
                    }
                  }
                }
              }
              // stepCount always equals the number of gradual-change children.
              level.setStepCount(steps.size());
              level.setSteps(steps);// 加入level中
            }
          }

          // A duplicate name replaces the earlier level.
          levels.put(level.getName(), level);
          Log.i("LevelSaxParse", (new StringBuilder("名称：")).append(
              level.getName()).append("  gcVOlist.size():")
              .append(level.getSteps().size()).toString());
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null)
        try {
          inputStream.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
    }

    return levels;
  }

}
